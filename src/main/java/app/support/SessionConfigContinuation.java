/*
 * Continuation for SessionConfigRepository.process. Besides the result and label, it has guard and
 * savedState fields that live across suspensions. invokeSuspend records the result, flags the
 * label and re-enters delegate.process with itself.
 */
package app.support;

import coroutines.Continuation;
import guard.AccessGuard;
import suspension.ContinuationImpl;

public final class SessionConfigContinuation extends ContinuationImpl {
    public AccessGuard guard;
    public Object result;
    public int label;
    public Object savedState;
    public final SessionConfigRepository delegate;

    public SessionConfigContinuation(SessionConfigRepository delegate, Continuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // sign bit marks a resumed call for the state machine
        this.label |= Integer.MIN_VALUE;
        return this.delegate.process(this);
    }
}
