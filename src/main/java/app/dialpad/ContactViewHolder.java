/*
 * Holds the views of one row in a MessageAndFavoriteAdapter list. It looks the views up once by id
 * and picks the name text colour from the dark-mode setting of the adapter's context. It also
 * makes the drag handle open a dialog through ShowDialogClickListener, which receives this holder.
 */
package app.dialpad;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.mireria.icaller.R;

import adapters.MessageAndFavoriteAdapter;
import theme.DarkModeChecker;

public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public final MessageAndFavoriteAdapter adapter;
    public final RelativeLayout itemLayout;
    public final TextView nameText;
    public final TextView letterText;
    public final LinearLayout callLayout;
    public final ImageView dragHandle;
    public final ImageView userImage;
    public final MaterialCardView swipeIcon;
    public final MaterialCardView optionIcon;

    /**
     * Each lookup casts the result of findViewById. A view of a different type under one of these
     * ids throws ClassCastException, and a missing id leaves the field null.
     */
    public ContactViewHolder(MessageAndFavoriteAdapter contactAdapter, View view) {
        super(view);
        RelativeLayout itemView = (RelativeLayout)view.findViewById(R.id.rel_item);
        TextView numberView = (TextView)view.findViewById(R.id.txtnumber);
        TextView nameView = (TextView)view.findViewById(R.id.txtname);
        TextView letterView = (TextView)view.findViewById(R.id.letter);
        LinearLayout callView = (LinearLayout)view.findViewById(R.id.img_call);
        ImageView dragView = (ImageView)view.findViewById(R.id.drag_handle);
        ImageView userView = (ImageView)view.findViewById(R.id.user_img);
        MaterialCardView swipeView = (MaterialCardView)view.findViewById(R.id.swipicon);
        MaterialCardView optionView = (MaterialCardView)view.findViewById(R.id.optionIcon);
        this.adapter = contactAdapter;
        this.itemLayout = itemView;
        this.nameText = nameView;
        this.letterText = letterView;
        this.callLayout = callView;
        this.dragHandle = dragView;
        this.userImage = userView;
        this.swipeIcon = swipeView;
        this.optionIcon = optionView;
        // The name colour is chosen only here, when the holder is created: white in dark mode,
        // black otherwise.
        DarkModeChecker darkModeChecker = new DarkModeChecker(contactAdapter.context);
        if (darkModeChecker.isDarkMode()) {
            nameView.setTextColor(Color.WHITE);
        } else {
            nameView.setTextColor(Color.BLACK);
        }

        // A click on the drag handle passes this holder, and through it the adapter and the row
        // views, to ShowDialogClickListener.
        dragView.setOnClickListener(new ShowDialogClickListener(this));
    }
}
