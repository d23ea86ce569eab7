/*
 * Carries the settings that SideIndex copies once, when it is constructed: colours, padding,
 * starting index, alpha, stroke widths and the auto-hide delay.
 */
package app.sidebar;

import android.graphics.Color;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class IndexConfig {
    public FrameLayout container;         // Parent view for this custom index.
    public RecyclerView recyclerView;
    public int highlightColor = Color.CYAN;
    public int barColor = Color.BLACK;
    public int padding = 0;
    public int initialIndex = RecyclerView.NO_POSITION;
    public float alpha = 1;
    public  int bubbleColor = Color.rgb(67, 67, 67);
    public final int bubbleStrokeWidth;
    public int bubbleStrokeColor = Color.BLACK;
    public final int barStrokeWidth;
    public int barStrokeColor = Color.rgb(204, 204, 204);
    public final int bubbleTextColor;
    /**
     * Milliseconds passed to postDelayed for auto-hide; SideIndex schedules it only when above
     * zero, and -1 keeps the bar up when the bubble is hidden.
     */
    public int autoHideDelay = 3000;

    public IndexConfig() {
        bubbleStrokeWidth = 4;
        barStrokeWidth = 3;
        bubbleTextColor = Color.WHITE;
    }
}
