package executors;

/**
 * Work state of a screen's background jobs; the theme grid reads state when a theme is opened.
 */
public final class TaskExecutor {
    public int state;

    public TaskExecutor(int state) {
        this.state = state;
    }
}
