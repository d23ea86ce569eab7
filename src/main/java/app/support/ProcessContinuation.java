/*
 * Continuation for ContactSource.process. invokeSuspend stores the resumed result, flags the
 * label, and calls owner.process with two nulls and this object, so it can pick up from the saved
 * label.
 */
package app.support;

import coroutines.Continuation;
import suspension.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ContactSource owner;

    public ProcessContinuation(ContactSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) throws Throwable {
        this.result = result;
        // sign bit marks a resumed call for the state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, null, this);
    }
}
