/*
 * One click handler shared by the call popup's buttons; CallPopupFragment.setupViews attaches it
 * through a ViewAnimator. It tells buttons apart by view id, or by identity for the remind and
 * message rows. Accept answers the call and switches the popup to its hold layout, and swap
 * unholds the call. The remind and message rows open popups whose rows get listeners that hold
 * this object and reach the fragment through it. Decline rejects a ringing call and disconnects
 * one in any other state.
 */
package app.calls2;

import android.telecom.Call;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mireria.icaller.R;
import com.mireria.icaller.adsworld.App;

import app.ads.AdManager;
import app.calls.CallInfo;
import app.popup.QuickPopup;
import app.call.util.CallAnswerer;

public final class CallPopupClickListener implements View.OnClickListener {
    public final CallPopupFragment fragment;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pop_accept) {
            CallInfo activeCall = AdManager.incomingCall;
            // Answering needs both the wrapper and its telecom Call to be non-null, but the layout
            // switch below runs in every case.
            if (fragment.call != null && fragment.call.call != null) {
                CallAnswerer.answerIncomingCall(fragment.appContext, fragment.call.call);
            }
            // The resulting layout matches the holding branch of setupViews, with the single-call
            // layout swapped for the two-call one and the new-call view hidden.
            fragment.acceptButton.setVisibility(View.GONE);
            fragment.regularLayout.setVisibility(View.GONE);
            fragment.twoCallLayout.setVisibility(View.VISIBLE);
            fragment.callStatusText.setText(App.appInstance.getString(R.string.hold));
            fragment.secondCallChronometer.setText(App.appInstance.getString(R.string.hold));
            fragment.swapLayout.setVisibility(View.VISIBLE);
            fragment.callButtonsLayout.setVisibility(View.GONE);
            fragment.setNewCallVisible(false);
        } else if (v.getId() == R.id.swap_icn) {
            fragment.call.call.unhold();
        } else if (v == fragment.remindLayout) {
            // A new popup is inflated on each click and replaces the fragment's reference, so
            // onDestroy can dismiss only the most recent one.
            View v2 = LayoutInflater.from(fragment.appContext).inflate(R.layout.remind_pupup, null);
            fragment.remindPopup = new QuickPopup(v2);
            RelativeLayout onehour = v2.findViewById(R.id.rel_onehour);
            RelativeLayout whenleave = v2.findViewById(R.id.rel_whenleave);
            // Both reminder rows close this popup first. HangUpClickListener then disconnects the
            // call and clears the notification.
            onehour.setOnClickListener(new DisconnectClickListener(this));
            whenleave.setOnClickListener(new HangUpClickListener(this));
            fragment.remindPopup.showAt(v);
        } else if (v == fragment.messageLayout) {
            // Each preset reply row gets the TextView beside it; its listener copies that text
            // into fragment.replyText before calling rejectCall(true). The custom row opens an SMS
            // app instead.
            View v2 = LayoutInflater.from(fragment.appContext).inflate(R.layout.quick_pupup, null);
            fragment.quickReplyPopup = new QuickPopup(v2);
            View rel_custom = v2.findViewById(R.id.rel_custom);
            View rel_calllater = v2.findViewById(R.id.rel_callyoylater);
            View rel_onway = v2.findViewById(R.id.rel_onmyway);
            View rel_fcanttalk = v2.findViewById(R.id.rel_canttalk);
            TextView txt_canttalk = v2.findViewById(R.id.txt_canttalk);
            TextView txt_onway = v2.findViewById(R.id.txt_onway);
            TextView txt_calllater = v2.findViewById(R.id.txt_calllater);
            rel_custom.setOnClickListener(new SendSmsClickListener(this));
            rel_calllater.setOnClickListener(new CallLaterReplyListener(this, txt_calllater));
            rel_onway.setOnClickListener(new OnWayReplyListener(this, txt_onway));
            rel_fcanttalk.setOnClickListener(new CantTalkReplyListener(this, txt_canttalk));
            fragment.quickReplyPopup.showAt(v);
        } else if (v.getId() == R.id.pop_decline) {
            try {
                // STATE_RINGING is the same state for which setupViews shows the accept button; it goes
                // to rejectCall(false) without disconnecting. Any exception, such as a null call,
                // is ignored.
                if (fragment.call.call.getState() == Call.STATE_RINGING) {
                    fragment.rejectCall(false);
                    return;
                }
                // Reached for any non-ringing state, such as an active or held call.
                fragment.call.call.disconnect();
            } catch (Exception ignored) {
            }
        }
    }

    public CallPopupClickListener(CallPopupFragment fragment) {
        this.fragment = fragment;
    }
}
