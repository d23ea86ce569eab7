/*
 * Runs one update on a BaseCallFragment, chosen by kind: 0 refreshes the detail through
 * updateDetail, 1 loads the avatar, and any other value marks nameView selected.
 */
package app.calls2;

public final class UiUpdateTask implements Runnable {
    public UiUpdateTask(BaseCallFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;

    }

    @Override
    public final void run() {
        int kind = this.kind;
        BaseCallFragment fragment = this.fragment;
        switch (kind) {
            case 0 :
                fragment.updateDetail();
                return;
            case 1 :
                // The avatar load is skipped while avatarView is not yet set.
                if (fragment.avatarView != null) {
                    fragment.loadAvatar();
                    return;
                }
                return;
            default :

                try {

                    if (fragment.nameView != null) {
                        // A TextView needs the selected state for marquee scrolling of a long
                        // name.
                        fragment.nameView.setSelected(true);
                        return;
                    }
                    return;
                } catch (Exception e) {

                }
                return;
        }
    }

    public final int kind;
    public final BaseCallFragment fragment;

}
