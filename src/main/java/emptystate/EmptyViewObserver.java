package emptystate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mireria.icaller.NewCallLog.views.AutofitRecyclerView;

/**
 * Watches the adapter of an AutofitRecyclerView: while the adapter holds no items the list's
 * empty view shows and the list hides, otherwise the other way round. Nothing changes until both
 * an adapter and an empty view are set. kind only tells the instances of the two constructors
 * apart.
 */
public final class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
    public final AutofitRecyclerView recyclerView;
    public final int kind;

    public EmptyViewObserver(AutofitRecyclerView recyclerView, int kind) {
        this.recyclerView = recyclerView;
        this.kind = kind;
    }

    public void refresh() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && recyclerView.emptyView != null) {
            boolean empty = adapter.getItemCount() == 0;
            recyclerView.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onChanged() {
        refresh();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        refresh();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        refresh();
    }
}
