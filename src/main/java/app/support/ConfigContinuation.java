/*
 * Carries the suspended state of ConfigSource.process. On resumption, invokeSuspend records the
 * result, flags the label and re-enters delegate.process with this same object, whose label and
 * configSource fields persist between suspensions.
 */
package app.support;

import coroutines.Continuation;
import suspension.ContinuationImpl;

public final class ConfigContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConfigSource delegate;
    public ConfigSource configSource;

    public ConfigContinuation(ConfigSource delegate, Continuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call for the state machine
        this.label |= Integer.MIN_VALUE;
        return delegate.process(this);
    }
}
