package callapp;

import com.mireria.icaller.Dialermodule.Activity.ParentCallAcitvity;

/**
 * Declares no members of its own; everything comes from the in-call screen ParentCallAcitvity.
 */
public final class CallScreen extends ParentCallAcitvity {
}
