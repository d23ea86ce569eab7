package app.touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.sidebar.SideIndex;

import com.mireria.icaller.Dialermodule.notification.PopupService;

/**
 * Touch handlers in one class, picked by kind.
 *
 * <ul>
 *   <li>kind 3 — PopupService: drags the call popup up and down the screen. A drag is consumed
 *       when the finger lifts, so it does not also count as a tap on the popup.
 *   <li>kind 4 — SideIndex, on the index list: the letter under the finger is highlighted and
 *       shown in the bubble, and the main list jumps to its first item.
 * </ul>
 * Any other kind lets the view handle the touch itself.
 */
public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;
    public int startY;
    public float touchY;
    public boolean dragged;

    public TouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 3: {
                PopupService service = (PopupService) target;
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.popupView.getLayoutParams();
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = params.y;
                        touchY = event.getRawY();
                        dragged = false;
                        // Not consumed, so the popup still sees the press for its tap.
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        int distance = (int) (event.getRawY() - touchY);
                        if (!dragged && Math.abs(distance) < ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                            return false;
                        }
                        dragged = true;
                        params.y = startY + distance;
                        service.windowManager.updateViewLayout(service.popupView, params);
                        return true;
                    case MotionEvent.ACTION_UP:
                        return dragged;
                    default:
                        return false;
                }
            }
            case 4: {
                SideIndex side = (SideIndex) target;
                int count = side.letterItems.size();
                if (count == 0 || side.adapter == null) {
                    return false;
                }
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        side.isTouching = true;
                        // The rows share the list height evenly, so the row follows from y.
                        int index = (int) (event.getY() * count / side.indexList.getHeight());
                        index = Math.max(0, Math.min(count - 1, index));
                        if (index != side.lastIndex) {
                            if (side.lastIndex >= 0 && side.lastIndex < count) {
                                side.letterItems.get(side.lastIndex).selected = false;
                            }
                            side.letterItems.get(index).selected = true;
                            side.lastIndex = index;
                            side.adapter.notifyDataSetChanged();
                            ((LinearLayoutManager) side.recyclerView.getLayoutManager()).scrollToPositionWithOffset(side.positions.get(index), 0);
                        }
                        side.bubble.setText(side.letterItems.get(index).letter.toString().toUpperCase());
                        side.setBubbleVisible(true);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        side.isTouching = false;
                        // The bubble and bar hide again after the configured delay.
                        if (side.autoHideDelay > 0) {
                            side.indexList.removeCallbacks(side);
                            side.indexList.postDelayed(side, side.autoHideDelay);
                        }
                        return true;
                    default:
                        return false;
                }
            }
            default:
                return false;
        }
    }
}
