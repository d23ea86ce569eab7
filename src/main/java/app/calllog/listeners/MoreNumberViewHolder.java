package app.calllog.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.g_2;

import com.mireria.icaller.R.ViewIds;

/**
 * Holds the views of one more_number_row row, looked up once per inflated view.
 */
public final class MoreNumberViewHolder extends g_2 {
    public final AppCompatTextView number;
    public final AppCompatTextView contactType;
    public final AppCompatTextView recentText;
    public final LinearLayout rootLayout;
    public final RelativeLayout moreNumberLayout;
    public final View divider;

    /**
     * Each id must exist in the inflated layout. A missing id leaves its field null, and binding
     * then fails.
     */
    public MoreNumberViewHolder(View itemView) {
        super(itemView);
        number = itemView.findViewById(ViewIds.number);
        contactType = itemView.findViewById(ViewIds.contact_type);
        recentText = itemView.findViewById(ViewIds.txt_recent);
        rootLayout = itemView.findViewById(ViewIds.linRoot);
        moreNumberLayout = itemView.findViewById(ViewIds.morenumlayout);
        divider = itemView.findViewById(ViewIds.viewLine);
    }
}
