/*
 * Binds each blocked-number record in a list to a row that shows the number, a contact name looked
 * up through ContextUtils, and that name's first letter. Rows are inflated from
 * item_call_blocker_list and wrapped in BlockListViewHolder. Each row's remove icon gets a
 * BlockNumberClickListener that carries the position it was bound at.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import measurement.ContextUtils;

import com.mireria.icaller.Dialermodule.Database.BlockListTable;
import com.mireria.icaller.R;

import java.util.List;

public final class BlockListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is a raw list: each element is cast to BlockListTable when bound, so any other element
     * type throws ClassCastException.
     */
    public final List blockList;
    public final Context context;

    public BlockListAdapter(Context context, List list) {
        this.context = context;
        this.blockList = list;
    }

    @Override
    public int getItemCount() {
        return this.blockList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BlockListViewHolder blockListViewHolder = (BlockListViewHolder) viewHolder;
        String phnNumber = ((BlockListTable) this.blockList.get(i)).getPhnNumber();
        if (phnNumber != null) {
            blockListViewHolder.numberText.setText(phnNumber);
            // The name is looked up three times per bind. A non-empty name also supplies the
            // initial, e.g. "Alice" shows "A". An empty name shows "unknown" and "U". A null
            // number leaves the name and number texts as they were, so a recycled row keeps what
            // it showed before.
            if (ContextUtils.getContactName(this.context, phnNumber).length() != 0) {
                blockListViewHolder.nameText.setText(ContextUtils.getContactName(this.context, phnNumber));
                blockListViewHolder.initialText.setText(ContextUtils.getContactName(this.context, phnNumber).substring(0, 1));
            } else {
                blockListViewHolder.nameText.setText("unknown");
                blockListViewHolder.initialText.setText("U");
            }
        }
        // The listener keeps position i as it was at bind time.
        blockListViewHolder.removeImage.setOnClickListener(new BlockNumberClickListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BlockListViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.item_call_blocker_list, viewGroup, false));
    }
}
