package listeners;

import app.ads.AdCloseListener;

import com.mireria.icaller.ActivitySplash;

/**
 * Called when the ad flow a screen started has ended. Kind 21 belongs to the splash, which routes
 * on its own right after starting the flow; the end of the flow is only recorded there.
 */
public final class AdDismissListener implements AdCloseListener {
    public final int kind;
    public final Object target;

    public AdDismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdClosed() {
        switch (this.kind) {
            case 21: {
                ((ActivitySplash) this.target).navigationDone.set(true);
                return;
            }
            default:
                return;
        }
    }
}
