/*
 * Holds the callback that the dispatch runnables invoke, plus a Handler on the main thread's
 * looper.
 */
package customtabs;

import android.os.Handler;
import android.os.Looper;

import ads.core.ah;

public final class ServiceSession extends a.a_2 {

    public final ah callback;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ServiceSession(ah callback) {
        this.callback = callback;
    }

}
