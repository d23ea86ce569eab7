package base;

import com.mireria.icaller.fragment.RecentInfoActivity;

/**
 * Presenter of RecentInfoActivity, made in its onCreate. The screen does its own work; the
 * presenter only has to exist before a call is placed.
 */
public final class RecentInfoPresenter {
    public final RecentInfoActivity activity;

    public RecentInfoPresenter(RecentInfoActivity activity) {
        this.activity = activity;
    }
}
