/*
 * Drives a popup for a call that arrives or is held while another call is in progress; it shows a
 * call-waiting or hold status. setupViews binds the views from rootView and attaches one
 * CallPopupClickListener to the buttons. It also fills in the caller name through start2, starts a
 * pulsing avatar animation and picks the layout from the call state. The click listeners in this
 * package read and change the public view and popup fields directly. clearCall stops the animation
 * and drops rootView, after which setupViews returns at once. onDestroy dismisses whichever
 * reminder and reply popups were opened last.
 */
package app.calls2;

import android.telecom.Call;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.mireria.icaller.R;
import com.mireria.icaller.adsworld.App;

import app.animation.AnimatorEndListener;
import app.calls.CallInfo;
import animation.ViewAnimator;
import app.insets.InsetsHelper;
import app.motion.InterpolatorConstants;
import app.popup.QuickPopup;
import app.util.CallUtils;

public class CallPopupFragment extends BaseCallFragment {
    public TextView callStatusText;
    public View acceptButton;
    /**
     * Created only when the remind row is clicked, so it is null until then.
     */
    public QuickPopup remindPopup;
    /**
     * Null until setupViews binds it, which is why setNewCallVisible checks it.
     */
    public View newCallView;
    /**
     * Created only when the message row is clicked; the reply listeners dismiss it before acting.
     */
    public QuickPopup quickReplyPopup;
    public LinearLayout twoCallLayout;
    public LinearLayout regularLayout;
    public Chronometer secondCallChronometer;
    public LinearLayout swapLayout;
    public LinearLayout remindLayout;
    public LinearLayout messageLayout;
    public LinearLayout callButtonsLayout;
    public FrameLayout swapIcon;
    public AppCompatTextView secondCallName;
    public View declineButton;
    /**
     * Kept so that a repeated setupViews or a clearCall can cancel the endlessly repeating avatar
     * pulse.
     */
    private ObjectAnimator avatarAnimator;

    @Override
    public final void updateDetail() {
        try {
            // detailView may not be bound yet; any other failure is printed rather than thrown.
            if (detailView != null) {
                detailView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setNewCallVisible(boolean b) {
        if (newCallView != null) {
            if (b) {
                newCallView.setVisibility(View.VISIBLE);
            } else {
                newCallView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Animates secondCallName's alpha from 1 to 0 over 200 ms. The end listener receives this
     * fragment, the code 3 and the name, and whatever follows the fade is left to that listener.
     */
    private void fadeOutSecondName(String name) {
        try {
            ObjectAnimator fadeOutAndIn = ObjectAnimator.ofFloat(secondCallName, "alpha", 1.0F, 0.0F);
            fadeOutAndIn.setDuration(200L);
            fadeOutAndIn.addListener(new AnimatorEndListener(this, 3, name));
            fadeOutAndIn.start();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both popups are created only on demand, so either may still be null.
        if (remindPopup != null) {
            remindPopup.dismiss();
        }
        if (quickReplyPopup != null) {
            quickReplyPopup.dismiss();
        }
    }

    @Override
    public final void clearCall() {
        super.clearCall();
        if (avatarAnimator != null) {
            avatarAnimator.cancel();
            avatarAnimator = null;
        }
        // With rootView cleared, any later setupViews call returns before touching views.
        rootView = null;
    }

    @Override
    public final void setupViews() {
        // Skips setup entirely after clearCall or before a root view exists.
        if (rootView == null) {
            return;
        }
        swapLayout = rootView.findViewById(R.id.ll_swap);
        callButtonsLayout = rootView.findViewById(R.id.linearLayout);
        regularLayout = rootView.findViewById(R.id.ll_regular);
        twoCallLayout = rootView.findViewById(R.id.ll_twocall);
        secondCallChronometer = rootView.findViewById(R.id.txt_seccallstatus);
        secondCallName = rootView.findViewById(R.id.txt_secname);
        messageLayout = rootView.findViewById(R.id.messageLayout);
        remindLayout = rootView.findViewById(R.id.remindmeLayout);
        detailView = rootView.findViewById(R.id.pop_sim_name);
        // Hidden at once, the same state updateDetail enforces later.
        detailView.setVisibility(View.GONE);
        swapIcon = rootView.findViewById(R.id.swap_icn);
        ((ImageView) rootView.findViewById(R.id.mute_icn)).setVisibility(View.GONE);
        nameView = rootView.findViewById(R.id.pop_name);
        acceptButton = rootView.findViewById(R.id.pop_accept);
        declineButton = rootView.findViewById(R.id.pop_decline);
        newCallView = rootView.findViewById(R.id.newCallView);
        // Shown by default; accepting the call hides it again.
        newCallView.setVisibility(View.VISIBLE);
        callStatusText = rootView.findViewById(R.id.call_info);
        callStatusText.setVisibility(View.VISIBLE);
        // These five views share one press animation and one click listener, which tells them
        // apart by id or identity.
        View[] views = {this.acceptButton, this.declineButton, this.messageLayout, this.remindLayout, this.swapIcon};
        AccelerateDecelerateInterpolator defaultInterpolator = InterpolatorConstants.accelerateDecelerate;
        ViewAnimator ride = new ViewAnimator(views);
        ride.applyScale();
        ride.applyPushDuration();
        ride.applyReleaseDuration();
        AccelerateDecelerateInterpolator interpolator = InterpolatorConstants.accelerateDecelerate;
        ride.setPushInterpolator(interpolator);
        ride.setReleaseInterpolator(interpolator);
        ride.setOnClickListener(new CallPopupClickListener(this));
        // start2 sets the name before the state-specific layout below is chosen.
        start2(this.call);
        // Cancels any earlier pulse so repeated setup does not stack infinite animators on the
        // avatar.
        if (avatarAnimator != null) {
            avatarAnimator.cancel();
        }
        // Each cycle lasts 800 ms, scaling from the avatar's current scale to 1.2. A repeat count
        // of -1 with REVERSE makes it swing back and forth until cancelled.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(avatarView, PropertyValuesHolder.ofFloat("scaleX", 1.2f), PropertyValuesHolder.ofFloat("scaleY", 1.2f));
        avatarAnimator = objectAnimator;
        objectAnimator.setDuration(800);
        objectAnimator.setRepeatCount(-1);
        objectAnimator.setRepeatMode(android.animation.ValueAnimator.REVERSE);
        objectAnimator.start();
        // Only the ringing, dialing and holding states change the layout; any other state, or a
        // null call, leaves the layout as set above.
        if (this.call != null && this.call.call.getState() == Call.STATE_RINGING) {
            acceptButton.setVisibility(View.VISIBLE);
            swapLayout.setVisibility(View.GONE);
            callButtonsLayout.setVisibility(View.VISIBLE);
            callStatusText.setText(App.appInstance.getString(R.string.call_waiting));
            secondCallChronometer.setText(App.appInstance.getString(R.string.call_waiting));
        } else if (this.call != null && (this.call.call.getState() == Call.STATE_DIALING || this.call.call.getState() == Call.STATE_HOLDING)) {
            acceptButton.setVisibility(View.GONE);
            callStatusText.setText(App.appInstance.getString(R.string.hold));
            secondCallChronometer.setText(App.appInstance.getString(R.string.hold));
            swapLayout.setVisibility(View.VISIBLE);
            callButtonsLayout.setVisibility(View.GONE);
        }
        try {
            // The cast throws when appContext is not an Activity; the catch then silently skips
            // inset handling.
            if (Build.VERSION.SDK_INT >= 28) {
                Activity activity = (Activity) this.appContext;
                if (activity != null) {
                    InsetsHelper.handleInsets(activity.getWindow().getDecorView().getRootWindowInsets());
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void updateState(CallInfo callInfo) {
        super.updateState(callInfo);
        callInfo.call.getState();
    }

    @Override
    public final void start2(CallInfo call) {
        super.start2(call);
        try {
            String name = CallUtils.getDisplayName(call);
            if (name != null && !name.equals(appContext.getString(R.string.unknown))) {
                nameView.setText(name);
                fadeOutSecondName(name);
            } else {
                nameView.setText(CallUtils.getPhoneNumber(call));
                fadeOutSecondName(CallUtils.getPhoneNumber(call));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void showName(String name) {
        super.showName(name);
    }
}
