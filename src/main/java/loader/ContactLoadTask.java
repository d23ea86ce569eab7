package loader;

/**
 * One contact load of a ContactLoaderBuilder. TaskRunnable's default branch hands the loaded list
 * back to that builder on the main thread.
 */
public final class ContactLoadTask {
    public final Object builder;

    public ContactLoadTask(Object builder) {
        this.builder = builder;
    }
}
