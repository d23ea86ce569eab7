package ads.core;

import android.content.Context;

import ads.client.ClientSettings;

/**
 * A stand-in for the flag set of the Google Mobile Ads SDK, which no registry here serves. No flag
 * is ever fetched, so init gives every flag its default value.
 */
public final class Config {
    /** Whether the screen-state receiver tracks its delegates itself instead of registering each. */
    public static final ConfigKey SCREEN_KEY = new ConfigKey("screen_receiver_delegates", Boolean.FALSE);
    /** Whether the receiver is registered with the API 33 export flag. */
    public static final ConfigKey RECEIVER_KEY = new ConfigKey("receiver_export_flag", Boolean.TRUE);

    private Config() {
    }

    public static void init(Context context) {
        ClientSettings.INSTANCE.flags.putIfAbsent(SCREEN_KEY, SCREEN_KEY.defaultValue);
        ClientSettings.INSTANCE.flags.putIfAbsent(RECEIVER_KEY, RECEIVER_KEY.defaultValue);
    }
}
