/*
 * Finds a contact row's text, index and image views and colors them once, when the holder is
 * created, for the theme of the ContactAdapter's context. In dark mode the divider and separator
 * line get a dark grey background, and the name and divider text turn white. In light mode only
 * the text colors change, so both backgrounds keep the layout's own values.
 */
package adapters;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import theme.DarkModeChecker;

import com.mireria.icaller.R;
import com.mireria.icaller.adapter.ContactAdapter;

public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView userImage;
    public final TextView divider;
    public final View lineView;
    public final TextView letterText;
    public final LinearLayout indexLayout;
    public final TextView nameText;
    public final TextView numberText;

    public ContactViewHolder(ContactAdapter contactAdapter, View view) {
        super(view);
        this.divider = (TextView)view.findViewById(R.id.divider);
        this.nameText = (TextView)view.findViewById(R.id.txtName);
        this.letterText = (TextView)view.findViewById(R.id.txtLetter);
        this.numberText = (TextView)view.findViewById(R.id.txtNumber);
        this.indexLayout = (LinearLayout)view.findViewById(R.id.ll_index);
        this.userImage = (AppCompatImageView)view.findViewById(R.id.user_img);
        CheckBox checkBox = (CheckBox)view.findViewById(R.id.rdSelect);
        this.lineView = view.findViewById(R.id.viewline);
        // The context is read through the static ContactAdapter.contextOf accessor each time a
        // color is resolved.
        if (new DarkModeChecker(ContactAdapter.contextOf(contactAdapter)).isDarkMode()) {
            this.divider.setBackgroundColor(Color.parseColor("#303030"));
            this.lineView.setBackgroundColor(Color.parseColor("#303030"));
            this.nameText.setTextColor(ContactAdapter.contextOf(contactAdapter).getColor(R.color.white));
            this.divider.setTextColor(ContactAdapter.contextOf(contactAdapter).getColor(R.color.white));
        } else {
            this.nameText.setTextColor(ContactAdapter.contextOf(contactAdapter).getColor(R.color.black));
            // In light mode the divider text uses indexcolor, not black, which sets it apart from
            // the name text.
            this.divider.setTextColor(ContactAdapter.contextOf(contactAdapter).getColor(R.color.indexcolor));
        }
    }
}
