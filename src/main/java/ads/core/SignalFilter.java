package ads.core;

import codes.SignalCodes;

/**
 * Accepts values that map to a known code.
 */
public final class SignalFilter implements IntVerifier {
    public static final SignalFilter INSTANCE = new SignalFilter();

    @Override
    public final boolean isEnabled(final int value) {
        return SignalCodes.lookup(value) != 0;
    }
}
