package app.sidebar;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Several {@link RecyclerView.OnScrollListener} scroll listeners in one class, picked by {@code kind}.
 *
 * <ul>
 *   <li>kind 0 — SideIndex, on the main list: show the index bar when the user
 *       starts dragging, and show the first visible item's letter in the bubble.
 *   <li>kind 1 — SideIndex, on the index list: show the bubble, and the bar once
 *       scrolling stops.
 *   <li>kind 2 — fast scroller: work out which scrollbars are needed and where
 *       their thumbs go.
 * </ul>
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Kinds 0 and 1 cast target to SideIndex and kind 2 casts it to FastScroller, so a mismatched target
     * throws ClassCastException. Any other kind does nothing.
     */
    public final int kind;
    public final Object target;

    public ScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (kind) {
            case 0:
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    SideIndex side = (SideIndex) target;
                    // Only a drag that finds the bar hidden shows it and queues a hide, so
                    // repeated drags while it is shown queue no extra hide callbacks.
                    if (!side.barShown) {
                        side.barShown = true;
                        side.bar.setVisibility(View.VISIBLE);
                        if (side.autoHideDelay > 0) {
                            // The SideIndex itself is the Runnable posted here. A delay of 0 or
                            // less means the bar is never scheduled to hide.
                            side.indexList.postDelayed(side, side.autoHideDelay);
                        }
                    }
                }
                break;
            case 1:
                // Index list: keep the bubble shown.
                SideIndex side = (SideIndex) target;
                if (side.bubble.getVisibility() != View.VISIBLE) {
                    side.bubble.setVisibility(View.VISIBLE);
                }
                // The bar comes back only when scrolling settles, while the bubble is shown on
                // every state change.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    side.bar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {
            case 0:
                // Main list scrolled: keep the bubble in sync.
                SideIndex side = (SideIndex) target;
                // pos indexes letters, which holds one entry per list item in list order.
                int pos = ((LinearLayoutManager) side.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (pos == RecyclerView.NO_POSITION || side.letters.get(pos).isEmpty()) {
                    break;
                }
                side.bubble.setText(String.valueOf(side.letters.get(pos).toUpperCase().charAt(0)));
                break;
            case 2:
                FastScroller scroller = (FastScroller) target;
                int horizontalOffset = recyclerView.computeHorizontalScrollOffset();
                int verticalOffset = recyclerView.computeVerticalScrollOffset();
                int verticalRange = scroller.recyclerView.computeVerticalScrollRange();
                int height = scroller.height;
                int minimumRange = scroller.minimumRange;
                // A scrollbar is needed only when the content is longer than the view and the view
                // is at least minimumRange long.
                scroller.needVertical = verticalRange - height > 0 && height >= minimumRange;
                int horizontalRange = scroller.recyclerView.computeHorizontalScrollRange();
                int width = scroller.width;
                boolean horizontalNeeded = horizontalRange - width > 0 && width >= minimumRange;
                scroller.needHorizontal = horizontalNeeded;
                boolean verticalNeeded = scroller.needVertical;
                // With no scrollbar needed, setState(0) runs only if the state is not already 0. The
                // return also skips the thumb math.
                if (!verticalNeeded && !horizontalNeeded) {
                    // no scrollbar: state 0 is hidden
                    if (scroller.state != 0) {
                        scroller.setState(0);
                    }
                    return;
                }

                if (verticalNeeded) {
                    float verticalSize = height;
                    // For example, height 1000, offset 500 and range 4000 give (500 + 500) * 1000
                    // / 4000 = 250.
                    scroller.verticalThumbCenterY = (int) ((verticalSize / 2.0F + verticalOffset) * verticalSize / verticalRange);
                    // Thumb length is height²/range, capped at height, in int arithmetic. For
                    // example, 1000 * 1000 / 4000 = 250.
                    scroller.verticalThumbHeight = Math.min(height, height * height / verticalRange);
                }
                if (scroller.needHorizontal) {
                    float horizontalSize = width;
                    scroller.horizontalThumbCenterX = (int) ((horizontalSize / 2.0F + horizontalOffset) * horizontalSize / horizontalRange);
                    scroller.horizontalThumbWidth = Math.min(width, width * width / horizontalRange);
                }
                // States 0 and 1 (hidden, visible) become visible.
                int state = scroller.state;
                // Any state other than 0 or 1 is left as it is.
                if (state == 0 || state == 1) {
                    scroller.setState(1);
                }
                break;
        }
    }
}
