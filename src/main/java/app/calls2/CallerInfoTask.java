/*
 * Fills one text field of a BaseCallFragment from a CallInfo: kind 0 resolves the display name
 * through CallUtils and passes it to showName, and any other kind resolves the phone number and
 * passes it to showNumber.
 */
package app.calls2;

import android.content.Context;

import app.util.CallUtils;
import app.calls.CallInfo;

public final class CallerInfoTask implements Runnable {
    public CallerInfoTask(BaseCallFragment owner, CallInfo call, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.call = call;

    }

    @Override
    public final void run() {
        int kind = this.kind;
        BaseCallFragment owner = this.owner;
        CallInfo call = this.call;
        switch (kind) {
            case 0 : {
                Context appContext = owner.appContext;
                String name = CallUtils.getDisplayName(call);
                owner.showName(name);
                return;
            }
            default : {
                Context appContext = owner.appContext;
                String number = CallUtils.getPhoneNumber(call);
                owner.showNumber(number);
                return;
            }
        }
    }

    public final int kind;
    public final BaseCallFragment owner;
    public final CallInfo call;

}
