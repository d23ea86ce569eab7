/*
 * Keeps each divider inside space it reserved itself: getItemOffsets adds thickness pixels below
 * each row that qualifies, and onDraw paints dividerDrawable into that bottom strip. Both ask
 * shouldDrawDivider, so reserved space and drawn dividers stay in step.
 */
package app.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a thin divider under each row of a vertical list, inset by insetStart from the start
 * edge. The last row gets one only when lastItemDecorated is set. The caller tints
 * dividerDrawable with dividerColor.
 */
public final class DividerDecoration extends RecyclerView.ItemDecoration {
    public final Drawable dividerDrawable = new ColorDrawable(Color.WHITE);
    public final int thickness;
    public int dividerColor;
    public int insetStart;
    public boolean lastItemDecorated = true;
    private final Rect bounds = new Rect();

    public DividerDecoration(Context context) {
        // One dp rounded to whole pixels, never below 1: density 2.75 gives 3, density 0.4 rounds
        // to 0 and is raised to 1.
        thickness = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // In right-to-left layouts the inset moves from the left edge to the right edge.
        boolean rtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int left = parent.getPaddingLeft() + (rtl ? 0 : insetStart);
        int right = parent.getWidth() - parent.getPaddingRight() - (rtl ? insetStart : 0);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (!shouldDrawDivider(parent, child)) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Adding translationY keeps the divider under a row while it is animated or moved.
            int bottom = bounds.bottom + Math.round(child.getTranslationY());
            dividerDrawable.setBounds(left, bottom - thickness, right, bottom);
            dividerDrawable.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, shouldDrawDivider(parent, view) ? thickness : 0);
    }

    private boolean shouldDrawDivider(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter no row counts as last.
        boolean last = adapter != null && position == adapter.getItemCount() - 1;
        // Rows without an adapter position, such as one being removed, get neither space nor
        // divider.
        return position != RecyclerView.NO_POSITION && (!last || lastItemDecorated);
    }
}
