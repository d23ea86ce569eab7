package ui;

import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of a contact list with a search field (kind 0 the contact search, 1 the contacts
 * tab): it hides the keyboard as soon as the user starts dragging the list.
 */
public final class KeyboardTouchListener extends RecyclerView.OnScrollListener {
    public final Object target;
    public final InputMethodManager inputMethodManager;
    public final int kind;

    public KeyboardTouchListener(Object target, InputMethodManager inputMethodManager, int kind) {
        this.target = target;
        this.inputMethodManager = inputMethodManager;
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            inputMethodManager.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
        }
    }
}
