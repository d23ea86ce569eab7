/*
 * Acts on the result of a Play app update query by the kind given at construction; only kind 22
 * does anything, and any other kind returns at once. For the main screen it either launches the
 * flexible update flow through the activity's AppUpdateManager or, when that branch does not apply
 * and a download has already finished, asks the activity to show its restart prompt.
 */
package updates;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.mireria.icaller.MainActivity;

/**
 * Answer of an app update check. Kind 22 is the main screen: an available flexible update starts
 * downloading (request 1001), and one already downloaded offers the restart.
 */
public final class UpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final int kind;
    public final Object target;

    public UpdateSuccessListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        switch (this.kind) {
            case 22: {
                MainActivity activity = (MainActivity) this.target;
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    try {
                        // The flow's outcome comes back to the activity's onActivityResult under
                        // request code 1001; a launch failure is only logged.
                        activity.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, 1001);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                } else if (info.installStatus() == InstallStatus.DOWNLOADED) {
                    activity.showUpdateSnackbar();
                }
                return;
            }
            default:
                return;
        }
    }
}
