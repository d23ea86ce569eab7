package app.ui2;

import com.mireria.icaller.MainActivity;

/**
 * Holds the main activity for t8.a_2 and adds no behaviour of its own.
 */
public final class MainActivityListener implements t8.a_2 {
    public final MainActivity activity;

    public MainActivityListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
