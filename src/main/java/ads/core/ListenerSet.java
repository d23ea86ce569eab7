/*
 * Forwards load events to the registered listener set: responses are wrapped in a ListenerAction
 * and requests in a ListenerCall, both tagged 12, then passed to notifyListeners.
 */
package ads.core;

import java.util.Set;

public final class ListenerSet extends ListenerSetBase implements LoadEventListener {
    public ListenerSet(Set set) {
        super(set);
    }

    @Override
    public final void onResponse(ResponseInfo responseInfo) {
        notifyListeners(new ListenerAction(12, responseInfo));
    }

    @Override
    public final void onRequest(RequestInfo requestInfo) {
        notifyListeners(new ListenerCall(12, requestInfo));
    }
}
