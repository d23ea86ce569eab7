package app.ui2;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MessageAndFavoriteAdapter;
import app.dialpad.FavoritesFragment;

import java.util.Collections;

/**
 * Lets the favourites be put in another order by dragging a row up or down while the list is in
 * edit mode. Rows are not swiped away.
 */
public final class AdapterTouchCallback extends ItemTouchHelper.Callback {
    public final MessageAndFavoriteAdapter adapter;

    public AdapterTouchCallback(MessageAndFavoriteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return FavoritesFragment.loaded;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int fromPosition = from.getAdapterPosition();
        int toPosition = to.getAdapterPosition();
        Collections.swap(adapter.items, fromPosition, toPosition);
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
