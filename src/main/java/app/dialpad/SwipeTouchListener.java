/*
 * Starts a drag on a favorites row as soon as a finger goes down on it, reaching through the
 * adapter's actions to the owning FavoritesFragment's DragTouchHelper. The listener always returns
 * false, so the touch still reaches the row's other handlers.
 */
package app.dialpad;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.MessageAndFavoriteAdapter;
import app.ui.ContactActions;
import app.ui.DragTouchHelper;
import viewcompat.ViewCompatHelper;

public final class SwipeTouchListener implements View.OnTouchListener {
    public final ContactViewHolder adapter;
    public final MessageAndFavoriteAdapter presenter;

    public SwipeTouchListener(MessageAndFavoriteAdapter presenter,
            ContactViewHolder contactAdapter) {
        this.presenter = presenter;
        this.adapter = contactAdapter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Starts a drag of this row as soon as it is touched
        if (event.getAction() == 0) {
            // Action 0 is ACTION_DOWN. The casts assume the adapter's actions is a ContactActions
            // whose target is a FavoritesFragment; any other setup throws ClassCastException.
            FavoritesFragment fragment = (FavoritesFragment) ((ContactActions) presenter.actions).target;
            DragTouchHelper itemTouchHelper = fragment.touchHelper;


            RecyclerView recyclerView = itemTouchHelper.recyclerView;
            ViewCompatHelper.prepare(recyclerView);
            RecyclerView.ViewHolder viewHolder = adapter;
            // Only a row whose view is a direct child of the helper's RecyclerView is selected.
            if (viewHolder.itemView.getParent() == itemTouchHelper.recyclerView) {
                VelocityTracker velocityTracker = itemTouchHelper.velocityTracker;
                // A tracker left from an earlier gesture is recycled before a new one is obtained
                // and the start point is reset to zero, so velocity is measured from this touch.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                itemTouchHelper.velocityTracker = VelocityTracker.obtain();
                itemTouchHelper.startY = 0.0f;
                itemTouchHelper.startX = 0.0f;
                itemTouchHelper.select(viewHolder, 2);
            }
        }
        return false;
    }
}
