package app.observer;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import history.HistoryFragment;

/**
 * Watches the system call log and has the history page load it again after every change.
 */
public final class CallLogObserver extends ContentObserver {
    public final HistoryFragment fragment;

    public CallLogObserver(HistoryFragment fragment) {
        super(new Handler(Looper.getMainLooper()));
        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        fragment.requestCallLogs();
    }
}
