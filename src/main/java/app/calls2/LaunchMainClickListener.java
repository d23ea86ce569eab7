package app.calls2;

import android.app.ActivityManager;
import android.content.Intent;
import android.view.View;

import com.mireria.icaller.Dialermodule.Activity.AskPopupActivity;
import com.mireria.icaller.MainActivity;
import com.mireria.icaller.adsworld.App;

import java.util.Iterator;
import java.util.List;

/**
 * Always closes the popup; if this app's process is listed as running, it opens MainActivity
 * first.
 */
public final class LaunchMainClickListener implements View.OnClickListener {
    public final AskPopupActivity activity;

    public LaunchMainClickListener(AskPopupActivity askPopupActivity) {
        this.activity = askPopupActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AskPopupActivity askPopupActivity = this.activity;
        String packageName = askPopupActivity.getPackageName();
        App appInstance = App.appInstance;
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) askPopupActivity.getSystemService("activity")).getRunningAppProcesses();
        // Opens the main screen only when a process named after this package is listed as running
        boolean z = false;
        // A null process list is treated the same as not running.
        if (runningAppProcesses != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> it = runningAppProcesses.iterator();
            while (true) {
                if (it.hasNext()) {
                    // Exact match only, so a process whose name merely starts with the package
                    // name does not count.
                    if (it.next().processName.equals(packageName)) {
                        z = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // finish() runs on both paths; only the MainActivity launch depends on z.
        if (z) {
            this.activity.startActivity(new Intent(this.activity, MainActivity.class));
            this.activity.finish();
            return;
        }
        this.activity.finish();
    }
}
