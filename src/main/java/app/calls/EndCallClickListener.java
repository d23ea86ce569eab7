package app.calls;

import android.view.View;

import app.dialog.CallDialog;
import app.util.CallUtils;

public final class EndCallClickListener implements View.OnClickListener {
    public final MultiItemAdapter adapter;
    public final CallInfo call;

    public EndCallClickListener(MultiItemAdapter adapter, CallInfo call) {
        this.adapter = adapter;
        this.call = call;
    }

    @Override
    public void onClick(View view) {

        // call.call must be non-null. The call hangs up before the dialog closes, and adapter.items
        // must be a CallDialog.
        call.call.disconnect();
        MultiItemAdapter multiItemAdapter = adapter;
        CallDialog callDialog = (CallDialog) multiItemAdapter.items;
        callDialog.dismiss();
        CallUtils.clearNotification(multiItemAdapter.context);
    }
}
