package app.calllog.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.g_2;

import com.google.android.material.card.MaterialCardView;
import com.mireria.icaller.R.ViewIds;

/**
 * Holds the views of one email row. They are looked up once here rather than on every bind.
 */
public final class EmailViewHolder extends g_2 {
    public final AppCompatTextView emailType;
    public final AppCompatTextView emailText;
    public final MaterialCardView emailCard;
    public final View divider;

    public EmailViewHolder(View itemView) {
        super(itemView);
        emailType = itemView.findViewById(ViewIds.tvEmailType);
        emailText = itemView.findViewById(ViewIds.tvEmail);
        // The view with id ivEmail must be a MaterialCardView, or this assignment throws
        // ClassCastException.
        emailCard = itemView.findViewById(ViewIds.ivEmail);
        divider = itemView.findViewById(ViewIds.viewLine);
    }
}
