package app.ui2;

import android.content.Intent;
import android.os.Handler;

import app.dispatch.b7_2;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.mireria.icaller.MainActivity;
import com.mireria.icaller.fragment.ContactFragment;

import rating.ReviewCallback;

/**
 * Task listener for the in-app review. Mode 0 handles the review info request, and any other mode
 * closes the app.
 */
public final class MainResultListener implements f7.c_2 {
    public final int mode;
    public final MainActivity activity;

    public MainResultListener(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public final void a(f7.g_2 task) {
        int i = this.mode;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0: {
                ContactFragment contactFragment = MainActivity.contactFragment;
                // A failed request does nothing and leaves the app open.
                if (task.g()) {
                    v8.a_2 reviewInfo = (v8.a_2) task.e();
                    // adHelper must already hold the manager that RateAppListener created, because
                    // its handler backs the result receiver.
                    b7_2 reviewManager = mainActivity.adHelper;
                    v8.b_2 info = (v8.b_2) reviewInfo;
                    f7.o_2 flowTask;
                    if (info.x) {
                        flowTask = ie.v_2.x(null);
                    } else {
                        // Launch the review flow through Play Core's wrapper activity
                        Intent intent = new Intent(mainActivity, PlayCoreDialogWrapperActivity.class);
                        intent.putExtra("confirmation_intent", info.w);
                        intent.putExtra("window_flags", mainActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
                        f7.h_2 completionSource = new f7.h_2();
                        intent.putExtra("result_receiver", new v8.c_2((Handler) reviewManager.y, completionSource));
                        mainActivity.startActivity(intent);
                        // The flow task is the task of the completion source given to the
                        // receiver.
                        flowTask = completionSource.a;
                    }
                    // When the flow task completes, mode 1 calls finishAffinity.
                    flowTask.i(new MainResultListener(mainActivity, 1));
                    ReviewCallback reviewCallback = new ReviewCallback(16, mainActivity);
                    flowTask.a(f7.i_2.a, reviewCallback);
                }
                return;
            }
            default: {
                ContactFragment contactFragment = MainActivity.contactFragment;
                // Closes this activity and the ones below it that share its affinity.
                mainActivity.finishAffinity();
                return;
            }
        }
    }
}
