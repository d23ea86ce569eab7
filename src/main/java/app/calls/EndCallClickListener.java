package app.calls;

import android.view.View;

import app.dialog.CallDialog;
import app.util.CallUtils;

public final class EndCallClickListener implements View.OnClickListener {
    public final MultiItemAdapter holder;
    public final CallInfo call;

    public EndCallClickListener(MultiItemAdapter holder, CallInfo call) {
        this.holder = holder;
        this.call = call;
    }

    @Override
    public void onClick(View view) {

        // call.call must be non-null. The call hangs up before the dialog closes, and holder.items
        // must be a CallDialog.
        call.call.disconnect();
        MultiItemAdapter multiItemAdapter = holder;
        CallDialog callDialog = (CallDialog) multiItemAdapter.items;
        callDialog.dismiss();
        CallUtils.clearNotification(multiItemAdapter.context);
    }
}
