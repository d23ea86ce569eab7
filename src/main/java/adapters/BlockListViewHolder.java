/*
 * Finds the four views of a blocked-number row and sets the name text color once, when the holder
 * is created, to white in dark mode or black otherwise.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import theme.DarkModeChecker;

import com.mireria.icaller.R;

public final class BlockListViewHolder extends RecyclerView.ViewHolder {
    public final TextView initialText;
    public final TextView nameText;
    public final TextView numberText;
    public final ImageView removeImage;

    public BlockListViewHolder(BlockListAdapter blockListAdapter, View view) {
        super(view);
        this.numberText = (TextView) view.findViewById(R.id.txtNumber);
        this.nameText = (TextView) view.findViewById(R.id.txtName);
        // The initial letter is shown in a TextView whose id is imgProfile.
        this.initialText = (TextView) view.findViewById(R.id.imgProfile);
        this.removeImage = (ImageView) view.findViewById(R.id.imgRemove);
        // The theme color is applied only here, so a recycled row keeps the color it got at
        // creation.
        if (new DarkModeChecker(blockListAdapter.context).isDarkMode()) {
            this.nameText.setTextColor(blockListAdapter.context.getResources().getColor(R.color.white));
        } else {
            this.nameText.setTextColor(blockListAdapter.context.getResources().getColor(R.color.black));
        }
    }
}
