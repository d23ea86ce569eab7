package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Failed load ad callback
 */
public final class FailedLoadCallback extends AdListener {

    /**
     * The variant argument is not stored; every instance behaves the same.
     */
    public FailedLoadCallback(int variant) {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // Load failures are ignored.
    }
}
