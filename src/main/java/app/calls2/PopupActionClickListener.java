package app.calls2;

import android.view.View;
import android.widget.Toast;

import com.mireria.icaller.Dialermodule.Activity.AskPopupActivity;
import com.mireria.icaller.R;
import com.mireria.icaller.adsworld.App;

import blocklist.BlockListManager;
import app.call.util.CallAnswerer;
import app.util.CallUtils;

/**
 * Every action uses the static AskPopupActivity.phoneNumber and then closes the activity; a click
 * on any other id leaves it open.
 */
public final class PopupActionClickListener implements View.OnClickListener {
    public final AskPopupActivity activity;

    public PopupActionClickListener(AskPopupActivity askPopupActivity) {
        this.activity = askPopupActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getId() == R.id.blockBtn) {
            BlockListManager.block(AskPopupActivity.phoneNumber);
            // The toast is built on App.appInstance rather than the activity, so it is not tied to
            // the activity finished on the next line.
            Toast.makeText(App.appInstance, AskPopupActivity.phoneNumber + " " + this.activity.getString(R.string.added_to_block_list), Toast.LENGTH_SHORT).show();
            this.activity.finish();
        } else if (view.getId() == R.id.callBtn) {
            // placeCall receives the activity, while the SMS and contact actions below use the
            // application instance.
            CallUtils.placeCall(this.activity, AskPopupActivity.phoneNumber);
            this.activity.finish();
        } else if (view.getId() == R.id.smsBtn) {
            CallAnswerer.sendSms(App.appInstance, AskPopupActivity.phoneNumber);
            this.activity.finish();
        } else if (view.getId() == R.id.addcontact_btn) {
            CallAnswerer.openWhatsApp(App.appInstance, AskPopupActivity.phoneNumber);
            this.activity.finish();
        }
    }
}
