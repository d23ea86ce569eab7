/*
 * Shared single instance that supplies a flag value: each getValue call fetches the session flags
 * from SessionFlagsSupplier and returns the string held in SessionFlagsImpl.sessionId.
 */
package app.dispatch;

import java.util.List;

import app.measurement.SessionFlags;
import app.measurement.SessionFlagsImpl;
import app.measurement.SessionFlagsSupplier;

public final class SessionIdProvider implements FlagSource {

    public static final SessionIdProvider INSTANCE = new SessionIdProvider();

    @Override
    public final Object getValue() {
        List allFlags = ConfigFlags.allFlags;
        ((SessionFlagsImpl) (SessionFlags) SessionFlagsSupplier.supplier.get()).getClass();
        return (String) SessionFlagsImpl.sessionId.value();
    }
}
