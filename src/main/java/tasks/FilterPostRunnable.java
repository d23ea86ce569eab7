package tasks;

import android.os.Handler;

import com.mireria.icaller.fragment.ContactFragment;

import java.util.List;

/**
 * Executor step of the contacts list filter. Kind 3 hands the filtered contacts to the fragment,
 * which posts them to the main thread through handler.
 */
public final class FilterPostRunnable implements Runnable {
    public final Object target;
    public final Handler handler;
    public final List items;
    public final int kind;

    public FilterPostRunnable(Object target, Handler handler, List items, int kind) {
        this.target = target;
        this.handler = handler;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                ContactFragment.postFilteredContacts((ContactFragment) this.target, this.handler, this.items);
                return;
            default:
                return;
        }
    }
}
