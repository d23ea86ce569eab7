package pager;

import androidx.viewpager2.widget.ViewPager2;

import com.mireria.icaller.MainActivity;

/**
 * Page changes of a pager. Kind 2 keeps the main screen's bottom bar highlighting the page shown;
 * tabs are numbered one above the page index.
 */
public final class MainPageCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object target;

    public MainPageCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageSelected(int position) {
        switch (this.kind) {
            case 2: {
                MainActivity activity = (MainActivity) this.target;
                if (activity.bottomBar != null) {
                    activity.bottomBar.updateSelection(position + 1);
                }
                return;
            }
            default:
                return;
        }
    }
}
