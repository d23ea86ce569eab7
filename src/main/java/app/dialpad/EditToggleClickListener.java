package app.dialpad;

import android.view.View;

import com.mireria.icaller.R;

import app.ui.FavoritesAdapter;

/**
 * Toggles on the label text. When it shows edit, it switches to done, sets the static loaded flag
 * and hides the add card. Otherwise it does the reverse. The adapter is static and shared.
 */
public final class EditToggleClickListener implements View.OnClickListener {
    public final FavoritesFragment owner;

    public EditToggleClickListener(FavoritesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FavoritesFragment fragment = this.owner;
        if (fragment.editText.getText().equals(fragment.getString(R.string.edit))) {
            fragment.editText.setText(fragment.getString(R.string.done));
            FavoritesAdapter listAdapter = FavoritesFragment.adapter;
            FavoritesFragment.loaded = true;
            listAdapter.notifyDataSetChanged();
            fragment.addCard.setVisibility(View.INVISIBLE);
            return;
        }
        fragment.editText.setText(fragment.getString(R.string.edit));
        FavoritesAdapter listAdapter = FavoritesFragment.adapter;
        FavoritesFragment.loaded = false;
        listAdapter.notifyDataSetChanged();
        fragment.addCard.setVisibility(View.VISIBLE);
    }
}
