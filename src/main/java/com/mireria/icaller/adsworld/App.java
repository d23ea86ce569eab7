/*
 * Application subclass that sets up process-wide state at startup. It stores static references to
 * itself before anything can fail. Inside one try block it then creates the preference objects,
 * initializes ContactResolver once, starts Firebase, gives WebView a per-process data directory,
 * initializes Mobile Ads, sends one Volley JSON request and registers AppLifecycleObserver. A
 * throw at any step skips all the steps after it, but the app still starts. The two getters read
 * from prefs, which is assigned only inside that block.
 */
package com.mireria.icaller.adsworld;

import app.fab.MultiTaskCallback;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.webkit.WebView;

import app.dispatch.CallbackAdapter;

import app.ads.UserPrefs;

import com.google.android.gms.ads.MobileAds;
import com.mireria.icaller.R;

import app.contacts.ContactResolver;

import listeners.AdsInitListener;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import core.EncodedStrings;
import com.google.firebase.FirebaseApp;

import service.CallServiceHolder;

public class App extends Application {

    /**
     * Read by AppOpenManager.showAd, where true makes it load an ad instead of showing one, and by
     * AppLifecycleObserver.
     */
    public static boolean isAppInForeground = false;
    public UserPrefs adsManager;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * appInstance, sInstance and instance all point to the same App object; other classes use
     * whichever name they were written against.
     */
    public static App appInstance;
    public static int adShownCount = 0;
    public static int adLoadCount = 0;
    public static App sInstance;
    public static App instance;

    @Override
    public final void onCreate() {
        super.onCreate();

        // All three references are set before the try, so they exist even if a later step throws.
        appInstance = this;
        sInstance = this;
        instance = this;

        try {
            adsManager = new UserPrefs(this);
            prefs = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
            prefsEditor = prefs.edit();
            // one-time setup of the shared preference helper
            ContactResolver resolver = ContactResolver.getInstance();
            // appInstance was set to this just above, so the resolver gets the application
            // context.
            Context context = appInstance;
            // The initialized guard keeps an already set-up resolver from having its context,
            // prefs, editor and Gson replaced. It writes to its own "perfutilkey" file, separate
            // from the app_name file above.
            if (!resolver.initialized) {
                resolver.context = context;
                SharedPreferences sharedPreferences = context.getSharedPreferences("perfutilkey", Context.MODE_PRIVATE);
                resolver.prefs = sharedPreferences;
                resolver.editor = sharedPreferences.edit();
                resolver.gson = new com.google.gson.Gson();
                resolver.initialized = true;
            }
            FirebaseApp.initializeApp(this);

            // WebView.setDataDirectorySuffix exists from API 28 and gives this process its own
            // WebView data directory. MobileAds.initialize runs whether or not that call throws.
            if (Build.VERSION.SDK_INT >= 28) {
                String processName = Application.getProcessName();
                try {
                    WebView.setDataDirectorySuffix(processName);
                } catch(Throwable e) {
                    e.printStackTrace();
                }
            }
            MobileAds.initialize(this, new AdsInitListener(this, 1));

            // A request with no body is added to a new Volley queue. The URL comes from
            // EncodedStrings.decode, a success is handled by MultiTaskCallback and an error by
            // CallbackAdapter.
            Volley.newRequestQueue(sInstance).add(
                    new JsonObjectRequest(
                            EncodedStrings.decode("7+dH3xwW79YajlGM74j5OKZ6Z6wBx7zUfM+f4xFUnE21fbEg5Fo8YcR9gnUh8Mg/m2yytAGaezzkY7UPmQzEyIJUw2O9mbKBcCi7gO7aW7u1aKiZItMAaLKCbk0L4gGC"),
                            new MultiTaskCallback(22, this),
                            new CallbackAdapter(26, this)
                    )
            );

            // The CallServiceHolder handed to the observer reaches it on process-wide ON_START and
            // ON_STOP events.
            AppLifecycleObserver appLifecycleObserver = new AppLifecycleObserver(new CallServiceHolder(15, this));
            ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public final String getSelectedLanguage() {
        // Returns "" when no language has been stored.
        String selectedLang = prefs.getString("pref_selected_language", "");
        return selectedLang;
    }

    public final String getAccountType() {
        // Returns "all" when no account type has been stored.
        String accountType = prefs.getString("accountType", "all");
        return accountType;
    }
}
