package callbacks;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.mireria.icaller.MainActivity;
import com.mireria.icaller.R;

import app.ads.UserPrefs;

import app.call.ui.CallUiTask;
import app.ui2.RateAppListener;

/**
 * Back key handling of a screen. Kind 1 is the main screen: until the app is rated, back shows the
 * rate dialog; after that the first back press only asks for a second one, which must come within
 * 2 s (CallUiTask 18 clears exitPending) to leave the app.
 */
public final class LifecycleCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public LifecycleCallback(int kind, Object target, boolean enabled) {
        super(enabled);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void handleOnBackPressed() {
        switch (this.kind) {
            case 1: {
                MainActivity activity = (MainActivity) this.target;
                // Until the app is rated, back offers the rate dialog; leaving it without rating
                // leaves the app.
                if (!new UserPrefs(activity).prefs.getBoolean("isFirstTimeRating", false)) {
                    Dialog dialog = new Dialog(activity, R.style.dialog_style);
                    dialog.setContentView(R.layout.dialog_rate);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.findViewById(R.id.btn_rate).setOnClickListener(new RateAppListener(activity, dialog));
                    dialog.setOnCancelListener(d -> activity.finishAffinity());
                    dialog.show();
                    return;
                }
                if (activity.exitPending) {
                    activity.finishAffinity();
                    return;
                }
                activity.exitPending = true;
                Toast.makeText(activity, "Press back again to exit", Toast.LENGTH_SHORT).show();
                new Handler(Looper.getMainLooper()).postDelayed(new CallUiTask(18, activity), 2000);
                return;
            }
            default:
                return;
        }
    }
}
