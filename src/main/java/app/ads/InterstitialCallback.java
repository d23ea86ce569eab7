package app.ads;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mireria.icaller.adsworld.App;

/**
 * A callback class to handle events for full-screen ads.
 */
public final class InterstitialCallback extends r8.b_2 {
    @Override
    public final void n() {
        AdManager.interstitialAd = null;
        AdManager.adShowing = true;
        Bundle bundle = new Bundle();
        bundle.putString("item_name", "admob_inter_show");
        FirebaseAnalytics.getInstance(App.appInstance).a(bundle,"admob_inter_show");
    }

    @Override
    public final void l() {
        AdManager.closeListener.onAdClosed();
        mb.d_2 config = AdManager.adConfig;
        AdManager.adShowing = false;
    }

    @Override
    public final void m(n5.a_2 adError) {
        AdManager.adShowing = false;
        AdManager.closeListener.onAdClosed();
    }
}
