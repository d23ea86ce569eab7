package tasks;

import app.call.ui.TaskResult;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Stand-in for the listener entries of a Play services task (package-private in
 * play-services-tasks), under the name the code uses: a lock and the listener it guards, or for a
 * success continuation the continuation and the result it settles.
 */
public class ListenerEntry implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final Object lockOrContinuation;
    public final Object listener;
    public final TaskResult result;

    public ListenerEntry(Object lockOrContinuation, Object listener, TaskResult result) {
        this.lockOrContinuation = lockOrContinuation;
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void onSuccess(Object value) {
        this.result.setResult(value);
    }

    @Override
    public void onFailure(Exception e) {
        this.result.setException(e);
    }

    @Override
    public void onCanceled() {
        this.result.cancel();
    }
}
