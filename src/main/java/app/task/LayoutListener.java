package app.task;

import android.view.ViewTreeObserver;

import app.sidebar.LetterAdapter;
import app.sidebar.LetterStyle;
import app.sidebar.SideIndex;

/**
 * Global-layout callbacks in one class, picked by kind.
 *
 * <ul>
 *   <li>kind 4 — SideIndex: once the index list has a height, gives it a letter adapter whose rows
 *       share that height evenly, then stops listening.
 * </ul>
 * Any other kind does nothing.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public LayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            case 4:
                SideIndex side = (SideIndex) target;
                int height = side.indexList.getHeight();
                // Before the first layout pass the list has no height; a later pass tries again.
                if (height == 0) {
                    return;
                }
                side.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int count = side.letterItems.size();
                // The configured initial letter starts highlighted.
                if (side.initialIndex >= 0 && side.initialIndex < count) {
                    side.letterItems.get(side.initialIndex).selected = true;
                    side.lastIndex = side.initialIndex;
                }
                // Text size 0 lets the rows auto-size their letters; they take the bubble colour.
                LetterStyle style = new LetterStyle(height / count, 0, side.bubbleColor, side.highlightColor);
                side.adapter = new LetterAdapter(side.letterItems, style);
                side.indexList.setAdapter(side.adapter);
                break;
        }
    }
}
