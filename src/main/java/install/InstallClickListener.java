package install;

import android.view.View;

import com.mireria.icaller.MainActivity;

/**
 * Action of an update message. Kind 3 is the main screen's "Install": the downloaded update is
 * installed and the app restarts.
 */
public final class InstallClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public InstallClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 3: {
                MainActivity activity = (MainActivity) this.target;
                if (activity.appUpdateManager != null) {
                    activity.appUpdateManager.completeUpdate();
                }
                return;
            }
            default:
                return;
        }
    }
}
