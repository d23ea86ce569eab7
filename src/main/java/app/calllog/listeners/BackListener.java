/*
 * Forwards a click to the activity's onBackPressed, so this view closes the call log detail screen
 * like the system back key.
 */
package app.calllog.listeners;

import android.view.View;

import com.mireria.icaller.NewCallInfoActivity.CallLogDetailActivity;

public final class BackListener implements View.OnClickListener {
    public final CallLogDetailActivity activity;

    public BackListener(CallLogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
