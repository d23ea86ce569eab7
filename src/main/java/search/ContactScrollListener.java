package search;

import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of a contact list with a search field. Kind 1 hides the keyboard as soon as the
 * user starts dragging the list.
 */
public final class ContactScrollListener extends RecyclerView.OnScrollListener {
    public final Fragment fragment;
    public final InputMethodManager inputMethodManager;
    public final int kind;

    public ContactScrollListener(Fragment fragment, InputMethodManager inputMethodManager, int kind) {
        this.fragment = fragment;
        this.inputMethodManager = inputMethodManager;
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (kind == 1 && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            inputMethodManager.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
        }
    }
}
