package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import app.ads.UserPrefs;

import app.dispatch.b7_2;

import com.google.android.play.core.review.ReviewException;
import com.mireria.icaller.MainActivity;

/**
 * Rate button. It records the rating flag, requests review info, and hands the result to
 * MainResultListener mode 0.
 */
public final class RateAppListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public RateAppListener(MainActivity mainActivity, Dialog dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The flag is stored before the request, so it stays set even if the review cannot start.
        new UserPrefs(this.activity).editor.putBoolean("isFirstTimeRating", true).commit();
        this.dialog.dismiss();
        MainActivity mainActivity = this.activity;
        Context applicationContext = mainActivity.getApplicationContext();
        // Falls back to the activity when there is no application context.
        Context context = applicationContext == null ? mainActivity : applicationContext;
        // adHelper is replaced on every tap, and MainResultListener later reads it for its
        // handler.
        v8.e_2 reviewService = (v8.e_2) (mainActivity.adHelper = new b7_2(new v8.e_2(context))).x;
        w8.f_2 logger = v8.e_2.c;
        logger.a("requestInAppReview (%s)", reviewService.b);
        f7.o_2 task;
        // Without a service connection the task fails with ReviewException, which mode 0 ignores.
        if (reviewService.a == null) {
            Object[] args = new Object[0];
            // 6 and 3 are Log.ERROR and Log.DEBUG. These messages are skipped unless that level is
            // enabled for the "PlayCore" tag.
            if (Log.isLoggable("PlayCore", 6)) {
                w8.f_2.b(logger.x, "Play Store app is either not installed or not the official version", args);
            }
            task = ie.v_2.w(new ReviewException());
        } else {
            f7.h_2 completionSource = new f7.h_2();
            w8.j_2 connection = reviewService.a;
            w8.h_2 requestRunnable = new w8.h_2(reviewService, completionSource, completionSource, 2);
            synchronized (connection.f) {
                connection.e.add(completionSource);
                completionSource.a.i(new k6.l_2(connection, completionSource, 2));
            }
            synchronized (connection.f) {
                if (connection.k.getAndIncrement() > 0) {
                    w8.f_2 connectionLogger = connection.b;
                    Object[] args = new Object[0];
                    if (Log.isLoggable("PlayCore", 3)) {
                        w8.f_2.b(connectionLogger.x, "Already connected to the service.", args);
                    }
                }
            }
            w8.h_2 bindRunnable = new w8.h_2(connection, completionSource, requestRunnable, 0);
            // Binding and the request run on the connection's handler, not on the click thread.
            connection.a().post(bindRunnable);
            task = completionSource.a;
        }
        task.i(new MainResultListener(mainActivity, 0));
    }
}
