/*
 * A Runnable whose action code picks one UI step on an IncomingCallFragment. Code 0 marks nameView
 * as selected, and code 1 hides the picture-in-picture layout and shows the full-screen layout,
 * second bottom bar and icon. Any other code reloads the avatar when its view is bound.
 */
package app.calls2;

import android.view.View;

public final class UiUpdateRunnable implements Runnable {
    public final int action;
    public final IncomingCallFragment owner;

    @Override
    public final void run() {
        int action = this.action;
        IncomingCallFragment owner = this.owner;
        switch (action) {
            case 0:
                try {
                    // nameView may not be bound yet when this runs, so it is checked and any
                    // failure ignored.
                    if (owner.nameView != null) {
                        owner.nameView.setSelected(true);
                    }
                } catch (Exception ignored) {
                }
                return;
            case 1:
                owner.pipLayout.setVisibility(View.GONE);
                owner.fullScreenLayout.setVisibility(View.VISIBLE);
                owner.bottomLayout2.setVisibility(View.VISIBLE);
                owner.iconView.setVisibility(View.VISIBLE);
                return;
            default:
                if (owner.avatarView != null) {
                    owner.loadAvatar();
                }
                return;
        }
    }

    public UiUpdateRunnable(IncomingCallFragment incomingCallFragment, int i) {
        this.action = i;
        this.owner = incomingCallFragment;
    }
}
