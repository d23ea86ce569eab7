package app.measurement;

/** Runnable that increments a shared counter. */
public final class CounterIncrementTask implements Runnable {
public static final CounterIncrementTask INSTANCE = new CounterIncrementTask();

    @Override
    public final void run() {
        // Increment the shared counter.
        FlagCache.count.incrementAndGet();
    }
}
