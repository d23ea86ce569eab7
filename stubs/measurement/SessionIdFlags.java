package measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/**
 * Stand-in for the session id flag holder of the Firebase Analytics measurement SDK
 * (play-services-measurement, which no registry here serves), under the name the code uses.
 */
public final class SessionIdFlags {
    public static final Supplier<SessionIdFlagsImpl> supplier = Suppliers.ofInstance(new SessionIdFlagsImpl());

    private SessionIdFlags() {
    }
}
