/*
 * Runnable that carries one callback event for a ServiceSession. Action 0 calls the callback's
 * a(), and any other action passes the stored string to e(). The extras Bundle is accepted but not
 * kept.
 */
package customtabs;

import android.os.Bundle;

public final class DispatchRunnable implements Runnable {

    public final int action;
    public final String value;
    public final ServiceSession owner;

    public DispatchRunnable(ServiceSession session, String message, Bundle extras, int action) {
        this.action = action;
        this.owner = session;
        this.value = message;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                this.owner.callback.a();
                return;
            default:
                this.owner.callback.e(value);
                return;
        }
    }
}
