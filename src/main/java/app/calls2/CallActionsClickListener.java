package app.calls2;

import android.telecom.Call;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mireria.icaller.R;

import app.ads.AdManager;
import app.calls.ActivityInitializer;
import app.calls.CallInfo;
import app.calls.MultiItemAdapter;
import app.call.util.CallAnswerer;
import service.CallServiceHolder;
import app.popup.QuickPopup;
import app.util.CallUtils;

/**
 * Handles every incoming-call control on fragment; the two popup triggers are matched by view
 * identity, the rest by view id.
 */
public final class CallActionsClickListener implements View.OnClickListener {
    public final IncomingCallFragment fragment;

    public CallActionsClickListener(IncomingCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view == this.fragment.remindMeLayout) {
            View popupView = LayoutInflater.from(this.fragment.appContext).inflate(R.layout.remind_pupup, (ViewGroup) null);
            // Each tap inflates a new popup and replaces ringTimer with it.
            this.fragment.ringTimer = new QuickPopup(popupView);
            ((RelativeLayout) popupView.findViewById(R.id.rel_onehour)).setOnClickListener(new CallBackClickListener(this));
            ((RelativeLayout) popupView.findViewById(R.id.rel_whenleave)).setOnClickListener(new RemindWhenLeavingClickListener(this));
            this.fragment.ringTimer.showAt(view);
        } else if (view == this.fragment.messageLayout) {
            View popupView = LayoutInflater.from(this.fragment.appContext).inflate(R.layout.quick_pupup, (ViewGroup) null);
            // The quick-reply row listeners dismiss hideTimer when clicked, so it must hold this
            // popup before any row is tapped.
            this.fragment.hideTimer = new QuickPopup(popupView);
            RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recycler_quick);
            RelativeLayout relativeLayout = (RelativeLayout) popupView.findViewById(R.id.rel_custom);
            RelativeLayout relativeLayout2 = (RelativeLayout) popupView.findViewById(R.id.rel_callyoylater);
            RelativeLayout relativeLayout3 = (RelativeLayout) popupView.findViewById(R.id.rel_onmyway);
            RelativeLayout relativeLayout4 = (RelativeLayout) popupView.findViewById(R.id.rel_canttalk);
            TextView textView = (TextView) popupView.findViewById(R.id.txt_canttalk);
            TextView textView2 = (TextView) popupView.findViewById(R.id.txt_onway);
            TextView textView3 = (TextView) popupView.findViewById(R.id.txt_calllater);
            recyclerView.setAdapter(new MultiItemAdapter(this.fragment.getActivity(), this.fragment.responses, new CallServiceHolder(8, this)));
            relativeLayout.setOnClickListener(new SendSmsFromCardListener(this));
            // Each row gets its own text view, whose text becomes the message sent.
            relativeLayout2.setOnClickListener(new SaveTextClickListener(this, textView3));
            relativeLayout3.setOnClickListener(new ConfirmTextClickListener(this, textView2));
            relativeLayout4.setOnClickListener(new CancelTextClickListener(this, textView));
            this.fragment.hideTimer.showAt(view);
        } else if (view.getId() == R.id.img_acceptcall) {
            CallInfo currentCall = AdManager.incomingCall;
            CallInfo callInfo = this.fragment.call;
            Call telecomCall;
            // Answers the tracked telecom Call when one exists; with no call or no telecomCall it
            // falls back to answering whatever is ringing.
            if (callInfo != null && (telecomCall = callInfo.call) != null) {
                CallAnswerer.answerIncomingCall(this.fragment.appContext, telecomCall);
            } else {
                CallAnswerer.answerIncomingCall(this.fragment.appContext, null);
            }
            // The answer request runs on every tap, but isAnswered is only flipped once.
            if (!this.fragment.isAnswered) {
                String tag = ActivityInitializer.TAG;
                this.fragment.isAnswered = true;
            }
        } else if (view.getId() == R.id.img_decline) {
            // Ends the tracked telecom Call; with no call or no telecomCall it falls back to
            // ending whatever is ringing, as accept answers it. Any failure is caught and
            // printed, and the notification clearing is then skipped.
            try {
                CallInfo callInfo = this.fragment.call;
                if (callInfo != null && callInfo.call != null) {
                    callInfo.call.disconnect();
                } else {
                    CallAnswerer.endCallWithMessage(this.fragment.appContext, null, null);
                }
                CallUtils.clearNotification(this.fragment.appContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.img_callinfo) {
            try {
                // The dialog shows whatever name and number are currently displayed; any failure
                // here is silently ignored.
                CallInfoDialogFragment dialog = new CallInfoDialogFragment(this.fragment.getActivity(), this.fragment.nameView.getText().toString(), this.fragment.numberView.getText().toString());
                dialog.show(this.fragment.getChildFragmentManager(), dialog.getTag());
            } catch (Exception e) {
            }
        }
    }
}
