package app.presenter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireria.icaller.R;

import java.util.ArrayList;

import history.CallLogAdapter;

/**
 * Fills the call history page: the list of grouped calls, the "no history" text when there are
 * none, and the loading view shown until the first lists arrive. The missed-call groups are kept
 * beside the list in missedLogs.
 */
public final class CallLogPresenter {
    public final Activity activity;
    public final RecyclerView logList;
    public final View emptyView;
    public final View loadingView;
    public CallLogAdapter adapter;
    public ArrayList missedLogs;

    public CallLogPresenter(Activity activity, View rootView) {
        this.activity = activity;
        this.logList = rootView.findViewById(R.id.rVCallLog);
        this.emptyView = rootView.findViewById(R.id.tvNoFound);
        this.loadingView = rootView.findViewById(R.id.progress);
        this.logList.setLayoutManager(new LinearLayoutManager(activity));
    }

    /** Shows the lists with a new adapter. */
    public final void bindLogs(ArrayList logs, ArrayList missed) {
        this.missedLogs = missed;
        this.adapter = new CallLogAdapter(this.activity, logs);
        this.logList.setAdapter(this.adapter);
        showState(logs);
    }

    /** Shows freshly loaded lists, keeping the adapter (and the scroll position) once there is one. */
    public final void update(ArrayList logs, ArrayList missed) {
        if (this.adapter == null) {
            bindLogs(logs, missed);
            return;
        }
        this.missedLogs = missed;
        this.adapter.items = logs;
        this.adapter.notifyDataSetChanged();
        showState(logs);
    }

    private void showState(ArrayList logs) {
        this.loadingView.setVisibility(View.GONE);
        this.emptyView.setVisibility(logs.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
