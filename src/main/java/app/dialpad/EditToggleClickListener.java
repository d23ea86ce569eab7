/*
 * Flips the favorites screen between edit and normal mode on each click, using the toggle label's
 * current text as the only record of which mode is active.
 */
package app.dialpad;

import android.view.View;

import com.mireria.icaller.R;

import adapters.MessageAndFavoriteAdapter;

public final class EditToggleClickListener implements View.OnClickListener {
    public final FavoritesFragment owner;

    public EditToggleClickListener(FavoritesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FavoritesFragment fragment = this.owner;
        // When the label reads the edit string, the click enters edit mode. It sets the done
        // label, raises the shared static loaded flag, redraws the shared static adapter and hides
        // the add button.
        if (fragment.editToggleText.getText().equals(fragment.getString(R.string.edit))) {
            fragment.editToggleText.setText(fragment.getString(R.string.done));
            MessageAndFavoriteAdapter listAdapter = FavoritesFragment.favContactAdapter;
            FavoritesFragment.loaded = true;
            listAdapter.notifyDataSetChanged();
            fragment.addBtn.setVisibility(View.INVISIBLE);
            return;
        }
        // Any other label text counts as edit mode, so the click leaves it: the label is restored,
        // the flag cleared, the list redrawn and the add button shown again.
        fragment.editToggleText.setText(fragment.getString(R.string.edit));
        MessageAndFavoriteAdapter listAdapter = FavoritesFragment.favContactAdapter;
        FavoritesFragment.loaded = false;
        listAdapter.notifyDataSetChanged();
        fragment.addBtn.setVisibility(View.VISIBLE);
    }
}
