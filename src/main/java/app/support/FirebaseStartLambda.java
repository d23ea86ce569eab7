/*
 * A two-argument suspend lambda that keeps its first argument as key. invoke builds a fresh
 * instance through create, storing the String argument, then runs its body with Unit. The body
 * passes the incoming result to CallAnswerer.throwIfFailure and then finishes with Unit. A
 * non-String first argument fails the cast in invoke.
 */
package app.support;

import app.call.util.CallAnswerer;
import core.Unit;
import coroutines.Continuation;
import lambdas.Function2;
import suspension.SuspendLambda;

public final class FirebaseStartLambda extends SuspendLambda implements Function2 {
    public Object key;

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((FirebaseStartLambda) this.create((String) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        FirebaseStartLambda firebaseStartLambda = new FirebaseStartLambda(continuation);
        firebaseStartLambda.key = value;
        return firebaseStartLambda;
    }

    public FirebaseStartLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CallAnswerer.throwIfFailure(obj);
        String str = (String) key;
        return Unit.INSTANCE;
    }
}
