package listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.mireria.icaller.adsworld.App;
import com.mireria.icaller.adsworld.AppOpenManager;

/**
 * Runs once the ads SDK has started. Kind 1 sets up the app-open ad manager for the App target,
 * which registers itself for process start events.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    public final Object target;
    public final int kind;

    public AdsInitListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        switch (this.kind) {
            case 1:
                new AppOpenManager((App) this.target);
                return;
            default:
                return;
        }
    }
}
