/*
 * Runnable that hops work onto the owner's executor: kind 0 posts a new kind-1 task to
 * runner.executor, and any other kind calls runNow on the runner directly.
 */
package ads.core;

public final class DeferredTask implements Runnable {

    public final int kind;
    public final DeferredRunner owner;

    public DeferredTask(DeferredRunner runner, int i) {
        this.kind = i;
        this.owner = runner;
    }

    @Override
    public final void run() {
        int i = this.kind;
        DeferredRunner runner = this.owner;
        switch (i) {
            case 0:
                // getClass only forces a null check on the runner before it is used.
                runner.getClass();
                DeferredTask task = new DeferredTask(runner, 1);
                runner.executor.execute(task);
                break;
            default:
                runner.runNow();
                break;
        }
    }
}
