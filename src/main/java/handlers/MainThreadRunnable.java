package handlers;

import com.mireria.icaller.fragment.ContactFragment;

import java.util.List;

/**
 * Main-thread step of a list update. Kind 14 shows the filtered contacts in the contacts list.
 */
public final class MainThreadRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final List items;

    public MainThreadRunnable(Object target, int kind, List items) {
        this.target = target;
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 14:
                ContactFragment.deliverFilteredContacts((ContactFragment) this.target, this.items);
                return;
            default:
                return;
        }
    }
}
