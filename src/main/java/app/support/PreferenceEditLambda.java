/*
 * Applies one edit to a MutablePreferences and commits it through the owning ContactSource. The
 * constructor fixes key, value and owner. invoke calls create, which copies those into a fresh
 * instance bound to the preferences passed in, then runs invokeSuspend with Unit. The body checks
 * the incoming result with CallAnswerer.throwIfFailure, then stores the value under the key, or
 * removes the key when the value is null. Finally it calls ContactSource.commit with the edited
 * preferences.
 */
package app.support;

import app.call.util.CallAnswerer;
import core.Unit;
import coroutines.Continuation;
import lambdas.Function2;
import preferences.Key;
import preferences.MutablePreferences;
import suspension.SuspendLambda;

public final class PreferenceEditLambda extends SuspendLambda implements Function2 {
    public Object preferences;
    public final Object value;
    public final Key key;
    public final ContactSource owner;

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((PreferenceEditLambda) create(((MutablePreferences) value), (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CallAnswerer.throwIfFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Key key = this.key;
        Object obj_ = this.value;
        if (obj_ != null) {
            mutablePreferences.put(key, obj_);
        } else {
            // A null value means delete. ensureMutable is called before the removal, which goes
            // straight to the map rather than through put.
            mutablePreferences.ensureMutable();
            mutablePreferences.map.remove(key);
        }
        ContactSource.commit(this.owner, mutablePreferences);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Key key = this.key;
        ContactSource persistenceFactory = this.owner;
        Object obj_ = this.value;
        PreferenceEditLambda lambda = new PreferenceEditLambda(key, persistenceFactory, obj_, continuation);
        lambda.preferences = value;
        return lambda;
    }

    public PreferenceEditLambda(Key key, ContactSource persistenceFactory, Object obj_, Continuation continuation) {
        super(2, continuation);
        this.value = obj_;
        this.key = key;
        this.owner = persistenceFactory;
    }
}
