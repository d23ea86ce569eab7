package app.ads;

import n5.m_2;

/**
 * Failed load ad callback
 */
public final class FailedLoadCallback extends n5.c_2 {

    /**
     * The variant argument is not stored; every instance behaves the same.
     */
    public FailedLoadCallback(int variant) {
    }

    @Override
    public final void b(m_2 adError) {
        // Load failures are ignored.
    }
}
