/*
 * Handles taps on the quick-response button by building a fresh untitled, transparent and
 * cancelable dialog each time. The dialog is stored in CallScreenView's static
 * quickResponseDialog, and its RecyclerView is filled from the owner's responses list.
 */
package app.dialer2;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import com.mireria.icaller.R;

import holder.ActionCallback;
import app.calls.MultiItemAdapter;

/**
 * Opens the quick-response picker popup.
 */
public final class ResponsePopupClickListener implements View.OnClickListener {
    public final CallScreenView owner;

    public ResponsePopupClickListener(CallScreenView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        CallScreenView owner = this.owner;
        CallScreenView.quickResponseDialog = new Dialog(owner.getContext(), R.style.AlertDialog2);
        CallScreenView.quickResponseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        CallScreenView.quickResponseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CallScreenView.quickResponseDialog.setCancelable(true);
        CallScreenView.quickResponseDialog.setContentView(R.layout.quick_response_recycler_popup_layout);
        CallScreenView.quickResponseDialog.show();
        // The lookup comes after setContentView, which inflated rcvMessage into the dialog. The
        // adapter gets the live responses list and an ActionCallback tied to the owner.
        RecyclerView messageList = CallScreenView.quickResponseDialog.findViewById(R.id.rcvMessage);
        messageList.setAdapter(new MultiItemAdapter(owner.getContext(), owner.responses, new ActionCallback(26, owner)));
    }
}
