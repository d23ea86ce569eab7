/*
 * Builds an alphabetical side index over a RecyclerView backed by ContactAdapter. It reads each
 * item's @IndexLetter field by reflection and records one uppercased label per item, plus each
 * distinct first letter with the position of its first item. It then adds a centred letter bubble
 * and an end-aligned bar, holding an index list, to the container. Scroll, layout and touch
 * listeners share this object's fields, and the object itself is the Runnable posted for
 * auto-hide.
 */
package app.sidebar;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.call.ui.CallUiTask;
import app.task.LayoutListener;
import app.touch.TouchListener;

import com.mireria.icaller.R;
import com.mireria.icaller.adapter.ContactAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SideIndex implements Runnable {

    /**
     * One uppercased label per main-list item, in adapter order, so the main list's first visible
     * position indexes straight into it; a null value is stored as an empty string.
     */
    public final ArrayList<String> letters = new ArrayList<>();
    /**
     * Distinct first letters, in order of first appearance.
     */
    public final ArrayList<LetterItem> letterItems = new ArrayList<>();
    public Context context;
    public final FrameLayout container;
    public FrameLayout bar;
    public final RecyclerView recyclerView;
    public RecyclerView indexList;
    public ScrollListener scrollListener;
    public int lastIndex = RecyclerView.NO_POSITION, pendingIndex, pendingScroll = 0;
    public final int highlightColor;
    public final int barColor;
    public final int padding;
    public final int initialIndex;
    public final float scale;
    public final int barWidthDp;
    public final int bubbleSizeDp;
    public final int bubbleTextSize;
    public LetterAdapter adapter;

    public TextView bubble;

    public final int bubbleColor, bubbleTextColor;
    public final int bubbleStrokeWidth, barStrokeWidth;
    public final int bubbleStrokeColor, barStrokeColor;
    public final int autoHideDelay;
    /**
     * barShown starts true because the bar is added visible; setBubbleVisible(false) clears it, so
     * the next drag on the main list shows the bar again.
     */
    public boolean barShown = true, overlayShown = false, enabled = false;
    /**
     * True while a finger is down on the index list; the auto-hide leaves the bubble up meanwhile.
     */
    public boolean isTouching;
    public FrameLayout.LayoutParams barParams;
    public Dimens dimens;
    /**
     * Parallel to letterItems: entry i is the adapter position of the first item whose label
     * starts with letter i.
     */
    public final ArrayList<Integer> positions = new ArrayList<>();

    public SideIndex(IndexConfig config) {
        highlightColor = config.highlightColor;
        barColor = config.barColor;
        padding = config.padding;
        initialIndex = config.initialIndex;
        barWidthDp = 24;
        scale = config.alpha;
        bubbleTextSize = 16;
        bubbleSizeDp = 48;
        bubbleColor = config.bubbleColor;
        bubbleStrokeColor = config.bubbleStrokeColor;
        barStrokeColor = config.barStrokeColor;
        bubbleTextColor = config.bubbleTextColor;
        barStrokeWidth = config.barStrokeWidth;
        bubbleStrokeWidth = config.bubbleStrokeWidth;
        autoHideDelay = config.autoHideDelay;
        container = config.container;
        recyclerView = config.recyclerView;

        context = container.getContext();
        dimens = new Dimens(context);

        List<?> items = null;
        if (recyclerView.getAdapter() instanceof ContactAdapter) {
            items = ((ContactAdapter) recyclerView.getAdapter()).getList();
        }

        // A non-ContactAdapter or empty list stops here, leaving bubble, bar, indexList and
        // scrollListener null; setActive checks scrollListener for this case.
        if (items == null || items.isEmpty()) {
            return;
        }

        // First letters already in the index.
        Set<Character> letter = new HashSet<>();
        // Fields come from the first item's class and are looked up again for every item.
        Class<?> clazz = items.get(0).getClass();
        int pos = -1;
        for (Object valueObj : items) {
            Field[] fields = clazz.getDeclaredFields();
            pos++;

            for (Field field : fields) {
                if (field.getAnnotation(IndexLetter.class) != null) {
                    field.setAccessible(true);
                    try {
                        Object value = field.get(valueObj);
                        // Uppercasing before the first character is taken puts 'anna' and 'Alex'
                        // under the same A.
                        String text = value == null ? "" : value.toString().toUpperCase();
                        letters.add(text);

                        // An empty label, as from a null value, throws
                        // StringIndexOutOfBoundsException here after it was already added to
                        // letters, so letters stays aligned with adapter positions but no letter
                        // item is made.
                        Character firstChar = text.charAt(0);
                        // Skip duplicate letters.
                        if (!letter.contains(firstChar)) {
                            letter.add(firstChar);
                            letterItems.add(new LetterItem(firstChar));
                            // For labels ANNA, ALEX, BEN this yields letter items A and B with
                            // positions 0 and 2.
                            positions.add(pos);
                        }
                        // Only the first annotated field of each item is used.
                        break;
                    } catch (IllegalAccessException | StringIndexOutOfBoundsException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        }

        FrameLayout.LayoutParams bubbleLayoutParams = new FrameLayout.LayoutParams(dimens.dpToPx(bubbleSizeDp), dimens.dpToPx(bubbleSizeDp));
        bubbleLayoutParams.gravity = Gravity.CENTER;

        bubble = new TextView(context);
        bubble.setTextColor(bubbleTextColor);
        bubble.setTextSize(bubbleTextSize);
        bubble.setBackgroundResource(R.drawable.middle_text_bg);
        bubble.setGravity(Gravity.CENTER);
        bubble.setVisibility(View.GONE);
        // The drawable resources must be GradientDrawables, since they are cast here to take their
        // colours and strokes from the config.
        GradientDrawable bubbleBackground = (GradientDrawable) bubble.getBackground();
        bubbleBackground.setColor(bubbleColor);
        bubbleBackground.setStroke(dimens.dpToPx(bubbleStrokeWidth), bubbleStrokeColor);
        container.addView(bubble, bubbleLayoutParams);

        // The bar is 24 dp wide and full height at the container's end, with 2 dp side margins and
        // 4 dp top and bottom margins.
        barParams = new FrameLayout.LayoutParams(dimens.dpToPx(barWidthDp), ViewGroup.LayoutParams.MATCH_PARENT);
        barParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        barParams.setMargins(dimens.dpToPx(2), dimens.dpToPx(4), dimens.dpToPx(2), dimens.dpToPx(4));

        bar = new FrameLayout(context);
        bar.setBackgroundResource(R.drawable.layout_shape);
        GradientDrawable barBackground = (GradientDrawable) bar.getBackground();
        barBackground.setColor(barColor);
        barBackground.setStroke(dimens.dpToPx(barStrokeWidth), barStrokeColor);
        container.addView(bar, barParams);

        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        indexParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        indexParams.setMargins(dimens.dpToPx(1), dimens.dpToPx(4), dimens.dpToPx(1), dimens.dpToPx(4));

        indexList = new RecyclerView(context);
        indexList.setBackgroundColor(0);
        indexList.setHasFixedSize(true);
        indexList.setLayoutManager(new LinearLayoutManager(context));
        bar.addView(indexList, indexParams);

        LayoutTransition processTransition = new LayoutTransition();
        // Only appearing views skip the animation; the bar and bubble still animate when they
        // disappear.
        processTransition.disableTransitionType(LayoutTransition.APPEARING);
        container.setLayoutTransition(processTransition);

        if (autoHideDelay > 0) {
            // postDelayed calls run() on the UI thread after the delay; the main list's drag
            // listener reposts it whenever it shows a hidden bar.
            indexList.postDelayed(this, autoHideDelay);
        }

        ViewTreeObserver observer = container.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new LayoutListener(4, this));

        // The main-list listener is kept in a field so setActive can remove it and add it back.
        scrollListener = new ScrollListener(0, this);
        recyclerView.addOnScrollListener(scrollListener);

        indexList.addOnScrollListener(new ScrollListener(1, this));

        indexList.setOnTouchListener(new TouchListener(4, this));
    }

    public final void setActive(boolean active) {
        ScrollListener scrollListener = this.scrollListener;
        if (scrollListener == null) return;

        enabled = active;

        RecyclerView recyclerView = this.recyclerView;
        if (active) {
            // Activating hides the bubble, and the bar unless autoHideDelay is -1, then detaches
            // the main-list listener so scrolling there no longer updates the bubble or shows the
            // bar again.
            setBubbleVisible(false);
            // Detach the main list's scroll listener.
            recyclerView.removeOnScrollListener(this.scrollListener);
        } else {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    public final void setBubbleVisible(boolean visible) {
        if (!visible) {
            bubble.setVisibility(View.GONE);
            int delay = autoHideDelay;
            // An autoHideDelay of -1 leaves the bar visible and barShown unchanged; any other
            // value hides the bar and clears barShown and overlayShown.
            if (delay == -1) return;

            bar.setVisibility(View.GONE);
            barShown = false;
            overlayShown = false;
        } else {
            bar.setVisibility(View.VISIBLE);
            bubble.setVisibility(View.VISIBLE);
        }
    }

    /**
     * context must be an Activity, since it is cast here; runOnUiThread runs the task at once when
     * called on the UI thread, as it is when posted by postDelayed.
     */
    @Override
    public final void run() {
        ((Activity) context).runOnUiThread(new CallUiTask(28, this));
    }
}
