package app.monitor;

import android.os.Handler;

import com.mireria.icaller.NewCallInfoActivity.CallLogDetailActivity;

import app.calllog.listeners.CallLogLoaderTask;

/**
 * Background work of the call-log detail screen. Kind 13 (the only one) reads every call with
 * the screen's number into listItems, then posts the step that shows them to the handler's
 * (main) thread.
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public TaskRunnable(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        CallLogDetailActivity activity = (CallLogDetailActivity) this.target;
        activity.listItems = activity.contactStore.getCallLogs(activity.phoneNumber, 0L, System.currentTimeMillis());
        ((Handler) this.arg).post(new CallLogLoaderTask(activity, 1));
    }
}
