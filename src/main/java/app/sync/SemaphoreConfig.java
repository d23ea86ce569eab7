/*
 * Shared semaphore constants: a spin-cycle count and the segment size, both read through
 * ThemeHelper.readIntProperty from named properties. It also holds four named marker tokens;
 * SemaphoreSegment writes CANCELLED into a slot when that slot is cancelled.
 */
package app.sync;

import app.symbol.SemaphoreToken;
import app.theme.ThemeHelper;

public abstract class SemaphoreConfig {
    public static final int maxSpinCycles = ThemeHelper.readIntProperty("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);
    public static final SemaphoreToken permit = new SemaphoreToken("PERMIT", 3);
    public static final SemaphoreToken taken = new SemaphoreToken("TAKEN", 3);
    public static final SemaphoreToken broken = new SemaphoreToken("BROKEN", 3);
    public static final SemaphoreToken cancelled = new SemaphoreToken("CANCELLED", 3);
    public static final int segmentSize = ThemeHelper.readIntProperty("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
}
