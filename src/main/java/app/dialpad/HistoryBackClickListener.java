/*
 * Click handler that forwards every click to the stored activity's onBackPressed, so the tap acts
 * like the system back action.
 */
package app.dialpad;

import android.view.View;

import com.mireria.icaller.fragment.HistoryActivity;

public final class HistoryBackClickListener implements View.OnClickListener {
    public final HistoryActivity activity;

    public HistoryBackClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
