/*
 * A Runnable whose run passes the stored DialpadFragment to the static
 * DialpadFragment.refreshContacts, so the refresh can be scheduled as a task.
 */
package app.dialpad;

public final class DelayedFragmentTask implements Runnable {
    public final int mode;
    public final DialpadFragment fragment;

    @Override
    public final void run() {
        DialpadFragment mFragment;
        mFragment = this.fragment;
        DialpadFragment.refreshContacts(mFragment);
    }

    public DelayedFragmentTask(DialpadFragment dialpadFragment, int mode) {
        this.mode = mode;
        this.fragment = dialpadFragment;
    }
}
