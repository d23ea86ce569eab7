/*
 * Click listener on a row's drag handle that closes the holder's swipe menu, returning the row to
 * its unswiped state.
 */
package history;

import android.view.View;

import app.dialer.ContactViewHolder;

public final class SwipeResetClickListener implements View.OnClickListener {

    public final ContactViewHolder holder;

    public SwipeResetClickListener(ContactViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.swipeLayout.closeMenu();
    }
}
