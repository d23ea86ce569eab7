package app.calls2;

import android.view.View;

import com.mireria.icaller.Dialermodule.Activity.AskPopupActivity;

/**
 * Closes the popup activity on any click; the clicked view is ignored.
 */
public final class FinishClickListener implements View.OnClickListener {
    public final AskPopupActivity activity;

    public FinishClickListener(AskPopupActivity askPopupActivity) {
        this.activity = askPopupActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.finish();
    }
}
