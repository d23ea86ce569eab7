package app.ui2;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.mireria.icaller.MainActivity;

/**
 * Follows an in-app update for the main activity: a finished download offers the restart, and a
 * finished install stops the listening.
 */
public final class MainActivityListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public MainActivityListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        // Any other status does nothing.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showUpdateSnackbar();
        } else if (state.installStatus() == InstallStatus.INSTALLED) {
            AppUpdateManager appUpdateManager = activity.appUpdateManager;
            if (appUpdateManager != null) {
                appUpdateManager.unregisterListener(this);
            }
        }
    }
}
