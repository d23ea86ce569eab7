/*
 * On the first click, switches the history activity into its detail state. Later clicks do nothing
 * while showingDetail stays true.
 */
package app.dialpad;

import android.view.View;

import com.mireria.icaller.R;
import com.mireria.icaller.fragment.HistoryActivity;

public final class HistorySelectClickListener implements View.OnClickListener {
    public final HistoryActivity activity;

    public HistorySelectClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag and title are set first, and loadHistory runs only when a contact model extra
        // is present.
        if (!activity.showingDetail) {
            activity.showingDetail = true;
            activity.titleView.setText(activity.getString(R.string.title_select_item));
            if (activity.contactModelExtra != null)
                activity.loadHistory();
        }
    }
}
