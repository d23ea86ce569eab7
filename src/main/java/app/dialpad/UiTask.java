/*
 * Runnable that performs one step chosen by its code, and some steps chain into others. Code 0
 * hands a finished filter to ContactFragment, and code 1 shows a caller's bitmap in a contact row.
 * The default code loads recent call logs into HistoryActivity. It then posts a code 2 task to the
 * main looper, which installs a new adapter over those logs.
 */
package app.dialpad;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.mireria.icaller.adsworld.App;
import com.mireria.icaller.fragment.ContactFragment;
import com.mireria.icaller.fragment.HistoryActivity;

import adapters.CallLogDetailsAdapter;
import app.data.CallerItem;
import app.util.CallUtils;
import app.ui2.FilterTask;
import history.BitmapLoaderTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 0 = update filter list
 * 1 = update images
 * 2 = update view
 * other = fetch results
 */
public final class UiTask implements Runnable {
    public final int what;
    public final Object arg;

    public UiTask(int what, Object arg) {
        this.what = what;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch(what) {
            case 0: {
                FilterTask task = (FilterTask) arg;
                ContactFragment.clearFilterListThread((ContactFragment) task.target);
                List result = task.result;
                // An empty query that matched nothing falls back to the full source list. Query ""
                // with no results shows every contact, while query "xy" with no results stays
                // empty.
                if (result.isEmpty() && task.query.isEmpty()) {
                    result.addAll(task.source);
                }
                ((ContactFragment) task.target).onFilterCompleted(result);
                break;
            }
            case 1: {
                RequestManager with = Glide.with(App.appInstance);
                BitmapLoaderTask task = (BitmapLoaderTask) arg;
                // Glide loads the CallerItem's bitmap, crops it to a circle and sets it into the
                // holder's image view, which is then made visible.
                RequestBuilder<Drawable> load = with.load(((CallerItem) task.between).image);
                RequestBuilder<Drawable> into = load.circleCrop();
                into.into(((ContactViewHolder) task.end).userImage);
                ContactViewHolder holder = ((ContactViewHolder) task.end);
                holder.userImage.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                // Here arg is not the activity but the default-code UiTask that posted this one;
                // the HistoryActivity is that task's own arg.
                UiTask task = (UiTask) arg;
                ((HistoryActivity)task.arg).noFoundView.setVisibility(View.GONE);
                ((HistoryActivity)task.arg).deleteButton.setVisibility(View.GONE);
                // The no-results and delete views are hidden, then the adapter is rebuilt over the
                // current items and their count and set on the call log list.
                try {
                    ((HistoryActivity) ((UiTask) arg).arg).historyAdapter = new CallLogDetailsAdapter((HistoryActivity) ((UiTask) arg).arg, ((HistoryActivity) ((UiTask) arg).arg).items, ((HistoryActivity) ((UiTask) arg).arg).items.size(), true);
                    ((HistoryActivity) ((UiTask) arg).arg).callLogList.setAdapter(((HistoryActivity) ((UiTask) arg).arg).historyAdapter);
                } catch (Exception e) {
                }
                break;
            }
            default: {
                HistoryActivity activity = (HistoryActivity) arg;
                activity.items = new ArrayList<>();
                Calendar calendar = Calendar.getInstance();
                // Fetches logs for the activity's contact from the time
                // CallUtils.getMonthsAgoMillis(3) returns up to now. Items was replaced by a new
                // list above, so earlier entries never carry over.
                ArrayList currentEvents = activity.contactResolver.getCallLogs(activity.contactModelExtra, CallUtils.getMonthsAgoMillis(3), calendar.getTimeInMillis());
                if (!currentEvents.isEmpty()) {
                    activity.items.addAll(currentEvents);
                }
                // The task passes itself as arg so the code 2 task can reach the activity through
                // it, and posting to the main looper runs the view work on the main thread.
                new Handler(Looper.getMainLooper()).post(new UiTask(2, this));
            }
        }
    }
}
