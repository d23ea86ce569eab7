/*
 * Keeps a message row's text and delete icon, and sets the message text color once, when the
 * holder is created.
 */
package adapters;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import theme.DarkModeChecker;

import com.mireria.icaller.R;

public final class MessageViewHolder extends RecyclerView.ViewHolder {
    /**
     * The delete icon is only stored here; this holder attaches no listener to it.
     */
    public final ImageView deleteImage;
    public final TextView messageText;

    public MessageViewHolder(MessageAndFavoriteAdapter adapter, View view) {
        super(view);
        this.messageText = (TextView)view.findViewById(R.id.txtMessage);
        this.deleteImage = (ImageView)view.findViewById(R.id.imgDelete);
        // Dark mode uses bottom_view_icon_unselected_color. Otherwise it is black.
        if (new DarkModeChecker(adapter.context).isDarkMode()) {
            // Passing a null theme to getColor resolves the color without theme attributes.
            this.messageText.setTextColor(adapter.context.getResources().getColor(R.color.bottom_view_icon_unselected_color, null));
        } else {
            this.messageText.setTextColor(Color.BLACK);
        }
    }
}
