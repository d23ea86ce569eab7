package app.rx.main;

import android.os.Handler;
import android.os.Looper;

import app.rx.Scheduler;

/**
 * The scheduler that delivers results to the views: DEFAULT posts every task to the main thread.
 */
public final class Schedulers {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static final Scheduler DEFAULT = MAIN::post;

    private Schedulers() {
    }
}
