package app.dispatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the measurement config (Firebase Analytics internals, which no registry here
 * serves), under the name the code uses. Its flags and their values. No remote config reaches this
 * build, so a flag reads its default.
 */
public final class ConfigFlags {
    public static final List allFlags = Collections.synchronizedList(new ArrayList());

    public static final Flag TRIGGER_NOTIFICATIONS = new Flag(false);
    public static final Flag gbraidEnabled = new Flag(false);
    public static final Flag sessionIdEnabled = new Flag(false);

    /**
     * Whether the flag is on for the app id (null for this app).
     */
    public boolean isEnabled(String appId, Flag flag) {
        return flag.defaultValue;
    }

    /**
     * One on/off flag; making one adds it to allFlags.
     */
    public static final class Flag {
        public final boolean defaultValue;

        public Flag(boolean defaultValue) {
            this.defaultValue = defaultValue;
            allFlags.add(this);
        }
    }
}
