/*
 * Caches the views of one more_number_row for PhoneNumberAdapter, which changes their text and
 * visibility on every bind.
 */
package app.calllog.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.mireria.icaller.R;

public final class MoreNumberViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView number;
    public final AppCompatTextView contactType;
    public final AppCompatTextView recentText;
    public final LinearLayout rootLayout;
    public final RelativeLayout moreNumberLayout;
    public final View divider;

    public MoreNumberViewHolder(View itemView) {
        super(itemView);
        // Looked up once when the holder is created and reused after it is recycled.
        number = itemView.findViewById(R.id.number);
        contactType = itemView.findViewById(R.id.contact_type);
        recentText = itemView.findViewById(R.id.txt_recent);
        // The adapter puts the dial click listener on this root layout, so the whole row is
        // clickable.
        rootLayout = itemView.findViewById(R.id.linRoot);
        moreNumberLayout = itemView.findViewById(R.id.morenumlayout);
        // The adapter hides this divider on the last row.
        divider = itemView.findViewById(R.id.viewLine);
    }
}
