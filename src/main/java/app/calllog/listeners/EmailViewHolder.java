/*
 * Holds the views of one email row for a RecyclerView, so findViewById runs once per holder rather
 * than on every bind.
 */
package app.calllog.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.mireria.icaller.R;

public final class EmailViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView emailType;
    public final AppCompatTextView emailText;
    public final MaterialCardView emailCard;
    public final View divider;

    public EmailViewHolder(View itemView) {
        super(itemView);
        // Each lookup returns null if the inflated row layout lacks that id, and a later use of
        // that field then fails.
        emailType = itemView.findViewById(R.id.tvEmailType);
        emailText = itemView.findViewById(R.id.tvEmail);
        emailCard = itemView.findViewById(R.id.ivEmail);
        divider = itemView.findViewById(R.id.viewLine);
    }
}
