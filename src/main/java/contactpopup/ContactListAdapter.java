/*
 * Each row is built in code as a padded, full-width TextView showing the name of the AccountItem
 * at its position. Taps are reported only as positions, and the adapter keeps no selection, so the
 * listener decides what each position means.
 */
package contactpopup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import accounts.AccountItem;
import accounts.PopupItemListener;

import java.util.ArrayList;

/**
 * Rows of an account list, one name each. The opener sets items and notifies; a tapped row's
 * position goes to listener.
 */
public final class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.AccountViewHolder> {
    public final Context context;
    public final PopupItemListener listener;
    /**
     * This is a raw list, so every entry must be an AccountItem or binding fails with a cast
     * error. After the list changes, a notify call is needed before the rows update.
     */
    public ArrayList items = new ArrayList();

    public ContactListAdapter(Context context, PopupItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        // This converts 16 dp to pixels; at density 2.0 that is 32 px on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AccountViewHolder(row, listener);
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(((AccountItem) items.get(position)).name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class AccountViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final PopupItemListener listener;

        public AccountViewHolder(View itemView, PopupItemListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time, so it follows inserts and removals. It is
            // NO_POSITION (-1) while a layout is pending.
            listener.onItemSelected(getAdapterPosition());
        }
    }
}
