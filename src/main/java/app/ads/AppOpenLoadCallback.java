package app.ads;

import com.mireria.icaller.adsworld.AppOpenManager;

import n5.m_2;

import ads.core.zc_2;

public final class AppOpenLoadCallback extends p5.a_2 {
    @Override
    public final void g(Object loadedAd) {
        AppOpenManager.appOpenAd = (zc_2) loadedAd;
    }

    @Override
    public final void f(m_2 loadAdError) {
        AppOpenManager.appOpenAd = null;
    }
}
