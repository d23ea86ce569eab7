/*
 * Runnable that passes a stored int code and flag to the session callback's f(). The Uri and
 * Bundle it is given are not kept.
 */
package customtabs;

import android.net.Uri;
import android.os.Bundle;

public final class PostedCallRunnable implements Runnable {

    public final ServiceSession owner;
    public final int code;
    public final boolean flag;

    public PostedCallRunnable(ServiceSession owner, int code, Uri uri, boolean flag, Bundle bundle) {
        this.owner = owner;
        this.code = code;
        this.flag = flag;
    }

    @Override
    public final void run() {
        owner.callback.f(code, flag);
    }
}
