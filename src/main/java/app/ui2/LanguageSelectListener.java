/*
 * Applies the language chosen on the language screen. It stores the language code and an
 * isLanguageSelected flag in the app's preferences, then switches the default locale and the
 * activity's resource configuration. When isShowBack is true, it recreates any held main screen
 * and closes. Otherwise, AdManager.showCount and the "AdmShowclick" setting decide whether an
 * interstitial appears before closeListener continues.
 */
package app.ui2;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import holder.ActionCallback;
import app.ads.AdManager;
import app.ads.InterstitialCallback;
import app.ads.UserPrefs;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.mireria.icaller.LanguageActivity;
import com.mireria.icaller.MainActivity;
import com.mireria.icaller.adsworld.App;

import java.util.Locale;

public final class LanguageSelectListener implements View.OnClickListener {
    public final LanguageActivity activity;

    public LanguageSelectListener(LanguageActivity languageActivity) {
        this.activity = languageActivity;
    }

    @Override
    public void onClick(View view) {
        App app = App.appInstance;
        LanguageActivity languageActivity = this.activity;
        String langCode = languageActivity.selectedLanguage.getLangCode();
        app.prefsEditor.putString("pref_selected_language", langCode);
        // Both commits are synchronous, so the values are stored before the locale changes.
        app.prefsEditor.commit();
        App app2 = App.appInstance;
        app2.prefsEditor.putBoolean("isLanguageSelected", true);
        app2.prefsEditor.commit();
        Locale locale = new Locale(App.appInstance.getSelectedLanguage());
        Locale.setDefault(locale);
        Configuration configuration = languageActivity.getResources().getConfiguration();
        languageActivity.createConfigurationContext(configuration);
        configuration.locale = locale;
        // Applies the new locale to this activity's resources, so strings loaded afterwards use
        // it.
        languageActivity.getResources().updateConfiguration(configuration, languageActivity.getResources().getDisplayMetrics());
        if (languageActivity.isShowBack) {
            Activity activity = MainActivity.instance;
            // When no main screen instance is held, only this screen is finished.
            if (activity != null) {
                activity.recreate();
            }
            languageActivity.finish();
            return;
        }
        // This is set before the branch because every no-ad path ends by calling onAdClosed on it.
        AdManager.closeListener = new ActionCallback(17, this);
        // Show the interstitial only on every n-th click
        if (AdManager.showCount % new UserPrefs(languageActivity).prefs.getInt("AdmShowclick", 1) == 0) {
            // Reached only when showCount is a multiple of AdmShowclick. With 3, counts 0, 3 and 6
            // get here while 1, 2, 4 and 5 do not; the default of 1 lets every click through.
            InterstitialAd interstitialAd = AdManager.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.show(languageActivity);
                AdManager.interstitialAd.setFullScreenContentCallback(new InterstitialCallback());
            } else {
                // No ad is loaded, so the flow continues at once through the same close callback.
                AdManager.adShowing = false;
                AdManager.closeListener.onAdClosed();
            }
        } else {
            AdManager.adShowing = false;
            AdManager.closeListener.onAdClosed();
        }
        // Incremented on every path after the test, so the first click uses count 0.
        AdManager.showCount++;
    }
}
