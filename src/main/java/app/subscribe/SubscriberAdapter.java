package app.subscribe;

import java.util.ArrayList;

import app.calllog.CallLogHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import lists.ListListener;

/**
 * Ends a call-log load: loadCallLog leaves the contact groups in the helper's checkedIds and the
 * missed-call groups in its target, and on completion both lists go to the listener.
 */
public final class SubscriberAdapter implements Observer {
    public final CallLogHelper helper;
    public final ListListener listener;

    public SubscriberAdapter(CallLogHelper helper, ListListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        listener.setLists(new ArrayList(), new ArrayList());
    }

    @Override
    public void onComplete() {
        listener.setLists((ArrayList) helper.checkedIds, (ArrayList) helper.target);
    }
}
