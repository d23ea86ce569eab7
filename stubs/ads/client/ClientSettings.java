package ads.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A stand-in for the flag values of the Google Mobile Ads SDK, which no registry here serves:
 * each flag (an ads.core.ConfigKey) mapped to its value once Config.init has run.
 */
public final class ClientSettings {
    public static final ClientSettings INSTANCE = new ClientSettings();

    public final Map<Object, Object> flags = new ConcurrentHashMap<>();
}
