package app.sidebar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrollbar state of a list: which bars are needed, where their thumbs sit and whether they show.
 * A ScrollListener of kind 2 on the list keeps it in step with the scrolling; width and height are
 * the list's size in pixels.
 */
public final class FastScroller {
    public final RecyclerView recyclerView;
    public final int minimumRange;
    public int width;
    public int height;
    public boolean needVertical;
    public boolean needHorizontal;
    public int verticalThumbCenterY;
    public int verticalThumbHeight;
    public int horizontalThumbCenterX;
    public int horizontalThumbWidth;
    /**
     * 0 hidden, 1 visible.
     */
    public int state;

    public FastScroller(RecyclerView recyclerView, int minimumRange) {
        this.recyclerView = recyclerView;
        this.minimumRange = minimumRange;
        recyclerView.addOnScrollListener(new ScrollListener(2, this));
    }

    public final void setState(int state) {
        this.state = state;
        // The bars are drawn over the list, so it is redrawn for the new state.
        recyclerView.invalidate();
    }
}
