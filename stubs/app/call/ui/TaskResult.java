package app.call.ui;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for the completion side of a Play services task (package-private in
 * play-services-tasks), under the name the code uses: it settles its task once, with a result, an
 * exception or a cancel.
 */
public class TaskResult {
    public final CancellationTokenSource cancellation = new CancellationTokenSource();
    public final TaskCompletionSource source = new TaskCompletionSource(this.cancellation.getToken());

    public Task getTask() {
        return this.source.getTask();
    }

    public void setResult(Object result) {
        this.source.setResult(result);
    }

    public void setException(Exception exception) {
        this.source.setException(exception);
    }

    public void cancel() {
        this.cancellation.cancel();
    }
}
