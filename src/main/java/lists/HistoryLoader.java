package lists;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.CallLogDetailsAdapter;

import app.contacts.ContactResolver;
import app.util.CallUtils;

import com.mireria.icaller.fragment.RecentInfoActivity;

import java.util.ArrayList;

/**
 * Loads the last three months of calls with the number of RecentInfoActivity on a background
 * thread, then runs again on the main thread to show up to three of them (or the no-history text).
 */
public final class HistoryLoader implements Runnable {
    public static final int MAX_ROWS = 3;
    public final RecentInfoActivity activity;
    public ArrayList logs;

    public HistoryLoader(RecentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (logs == null) {
            logs = new ContactResolver(activity).getCallLogs(activity.contactModel.number, CallUtils.getMonthsAgoMillis(3), System.currentTimeMillis());
            new Handler(Looper.getMainLooper()).post(this);
            return;
        }
        boolean empty = logs.isEmpty();
        activity.noHistoryText.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.showHistoryText.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (activity.historyRecycler.getLayoutManager() == null) {
            activity.historyRecycler.setLayoutManager(new LinearLayoutManager(activity));
        }
        activity.historyRecycler.setAdapter(new CallLogDetailsAdapter(activity, logs, MAX_ROWS, true));
    }
}
