package tasks;

import app.call.ui.TaskResult;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Stand-in for the continuation entry of a Play services task (package-private in
 * play-services-tasks), under the name the code uses: the continuation to run and the result it
 * settles; the task the continuation returns settles it through the listener methods.
 */
public class ContinuationCompletion implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final Continuation continuation;
    public final TaskResult result;

    public ContinuationCompletion(Continuation continuation, TaskResult result) {
        this.continuation = continuation;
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
