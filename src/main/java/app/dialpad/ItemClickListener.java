/*
 * On click, asks AdManager to show an interstitial in the fragment's host activity, passing a
 * ContactActions that wraps this listener.
 */
package app.dialpad;

import android.app.Activity;
import android.view.View;

import app.ads.AdManager;
import app.ui.ContactActions;

public final class ItemClickListener implements View.OnClickListener {
    public final FavoritesFragment owner;

    public ItemClickListener(FavoritesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Activity activity = (Activity) owner.getContext();
        AdManager.showInterstitial(activity, new ContactActions(this));
    }
}
