package app.calls;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.Locale;

/**
 * Shared call-screen constants, the language every screen applies before it inflates its layout,
 * and the phone number checks used when contacts are saved or read.
 */
public final class ActivityInitializer {
    public static final String TAG = "CallScreen";

    // Call state labels kept on CallInfo.
    public static final String STATE_DEFAULT = "";
    public static final String STATE_INITIAL = "initial";
    public static final String STATE_INCOMING = "incoming";
    public static final String activeLabel = "active";

    // Keys queued on PhoneCallTracker.pendingNumbers.
    public static final String RESTORE_AUDIO_KEY = "restore_audio";
    public static final String SPEAKER_OFF_KEY = "speaker_off";
    public static final String pendingKey = "pending_foreground";
    public static final String currentAction = "answer";

    // Flag read through ContactResolver: call buttons use the colored icons.
    public static final String featureKey = "call_button_icons";

    private ActivityInitializer() {
    }

    /**
     * Applies the stored language to the resources of context and gives back a context configured
     * for it. An empty language keeps the device language.
     */
    public static Context applyLanguage(Context context, String language) {
        if (TextUtils.isEmpty(language)) {
            return context;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }

    public static Context init(Context context, String language) {
        return applyLanguage(context, language);
    }

    public static Context createLocaleContext(Context context, String language) {
        return applyLanguage(context, language);
    }

    /**
     * True for text that reads as a dialable phone number: digits with the usual separators and
     * an optional leading plus.
     */
    public static boolean isValidPhoneNumber(String number) {
        return !TextUtils.isEmpty(number) && Patterns.PHONE.matcher(number).matches()
                && PhoneNumberUtils.isGlobalPhoneNumber(PhoneNumberUtils.normalizeNumber(number));
    }

    public static boolean isValidNumber(String number) {
        return isValidPhoneNumber(number);
    }
}
