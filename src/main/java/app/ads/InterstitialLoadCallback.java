package app.ads;

import n5.m_2;

/**
 * A class that implements a load callback for interstitial ads.
 */
public final class InterstitialLoadCallback extends p5.a_2 {
    public final int variant;

    public InterstitialLoadCallback(int variant) {
        this.variant = variant;
    }

    @Override
    public final void g(Object adObj) {
        switch (variant) {
            case 0:
                y5.a_2 interstitialAd = (y5.a_2) adObj;
                AdManager.interstitialAd = interstitialAd;
                break;
            default:
                y5.a_2 interstitialAd2 = (y5.a_2) adObj;
                AdManager.interstitialAd = interstitialAd2;
                break;
        }
    }

    @Override
    public final void f(m_2 adError) {
        switch (variant) {
            case 0:
                AdManager.interstitialAd = null;
                break;
            default:
                AdManager.interstitialAd = null;
                break;
        }
    }
}
