/*
 * Runs as a started service. On each start it rebuilds a top-of-screen overlay window that floats
 * over other apps. It fills the overlay with the caller's photo or initial and a name or number,
 * taken through CallUtils from a snapshot of AdManager.incomingCall. The touch, click and button
 * listeners each receive this service, which lets them call dismissPopup or acceptCall.
 * windowManager and popupView are shared by onStartCommand, removePopupView and onDestroy, so
 * whichever overlay was added last is the one that gets removed.
 */
package com.mireria.icaller.Dialermodule.notification;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.ads.AdManager;

import com.mireria.icaller.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.calls.CallInfo;

import app.util.CallUtils;

import app.touch.TouchListener;

import callui.PopupOpenListener;
import callui.PopupButtonListener;

import animation.ViewAnimator;
import app.motion.InterpolatorConstants;
import app.call.util.CallAnswerer;

/**
 * Shows the incoming-call overlay for AdManager.incomingCall (the call CallManager is showing), and declines or answers that call
 * from its buttons. It is started, never bound.
 */
public class PopupService extends Service {

    /**
     * Public and reassigned on every start command; popupView always refers to the overlay most
     * recently added.
     */
    public WindowManager windowManager;
    public View popupView;
    public ImageView declineButton;
    public ImageView acceptButton;
    /**
     * Copied from AdManager.incomingCall at start, so dismissPopup and acceptCall act on that call
     * even if the static value changes later.
     */
    public CallInfo caller;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        try {

            // Detaches the overlay from any earlier start command before the fields are
            // overwritten; otherwise a second start would leave the old window on screen with
            // nothing referring to it.
            removePopupView();
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            popupView = LayoutInflater.from(this).inflate(R.layout.pop_notification_view, null);
            this.caller = AdManager.incomingCall;

            FrameLayout fram_main = popupView.findViewById(R.id.fram_main);
            TextView pop_namecommon = popupView.findViewById(R.id.pop_namecommon);
            AppCompatTextView txtLetter = popupView.findViewById(R.id.txtLetter);
            CircleImageView user_img = popupView.findViewById(R.id.user_img);
            declineButton = popupView.findViewById(R.id.pop_decline);
            acceptButton = popupView.findViewById(R.id.pop_accept);



            // The window is full width and only as tall as its content. TYPE_APPLICATION_OVERLAY
            // draws it above other apps. FLAG_NOT_FOCUSABLE lets key input go to whatever window
            // is underneath.
            WindowManager.LayoutParams windowManagerParams = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);

            // TOP and CENTER_HORIZONTAL use separate bits, so adding them gives the same result as
            // combining them with a bitwise OR.
            windowManagerParams.gravity = Gravity.TOP + Gravity.CENTER_HORIZONTAL;
            windowManagerParams.windowAnimations = R.anim.slide_animation;

            windowManager.addView(popupView, windowManagerParams);

            View.OnTouchListener touchListener = new TouchListener(3, this);
            fram_main.setOnTouchListener(touchListener);

            fram_main.setOnClickListener(new PopupOpenListener(this));

            String name = CallUtils.getDisplayName(this.caller);
            String phoneNumber = CallUtils.getPhoneNumber(this.caller);
            Bitmap contactPhoto = CallUtils.getContactPhoto(this.caller);

            // A contact photo takes priority. Without one, the first letter is shown only for a
            // real name. For example, "Anna" shows "A". A null or "unknown" name leaves both views
            // as the layout set them. An empty name makes substring throw, which the catch below
            // handles by removing the overlay.
            if (contactPhoto != null) {
                user_img.setVisibility(View.VISIBLE);
                txtLetter.setVisibility(View.GONE);
                user_img.setImageBitmap(contactPhoto);
            }else {
                if (!(name == null || name.equals(this.getApplicationContext().getString(R.string.unknown)))) {
                    user_img.setVisibility(View.GONE);
                    txtLetter.setVisibility(View.VISIBLE);
                    txtLetter.setText(name.substring(0 ,1));
                }
            }
            // The label falls back in order: the name, then the phone number, then the unknown
            // string.
            if (name == null || name.equals(this.getApplicationContext().getString(R.string.unknown))) {

                if (phoneNumber == null) {
                    pop_namecommon.setText(getApplicationContext().getString(R.string.unknown));
                } else {
                    pop_namecommon.setText(CallUtils.getPhoneNumber(this.caller));
                    CallUtils.getPhoneNumber(this.caller);
                }

            } else {
                pop_namecommon.setText(name);
            }

            // Both buttons share one animator and one click listener, so the listener has to tell
            // the decline and accept views apart itself.
            View[] phoneActionButtons = new View[]{declineButton, acceptButton};
            ViewAnimator buttonAnimator = new ViewAnimator(phoneActionButtons);
            buttonAnimator.applyScale();
            buttonAnimator.applyPushDuration();
            buttonAnimator.applyReleaseDuration();
            buttonAnimator.setPushInterpolator(InterpolatorConstants.accelerateDecelerate);
            buttonAnimator.setReleaseInterpolator(InterpolatorConstants.accelerateDecelerate);
            buttonAnimator.setOnClickListener(new PopupButtonListener(this));
        } catch (Exception ignore) {
            removePopupView();
        }
        // With START_NOT_STICKY, the system does not recreate the service after its process is
        // killed unless a new start request arrives.
        return START_NOT_STICKY;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Removing a view that is no longer attached throws, so the error is swallowed to let
            // teardown finish.
            if (popupView != null && windowManager != null) {
                windowManager.removeView(popupView);
            }
        } catch (Exception ignored) { }
    }

    private void removePopupView() {
        try {
            if (popupView != null && windowManager != null) {
                windowManager.removeView(popupView);
            }
        } catch (Exception ignored) { }
    }

    /**
     * Ends the snapshotted call, passing null when there is no caller. It then asks system dialogs
     * to close and stops this service, and onDestroy removes the overlay.
     */
    public final void dismissPopup() {
        try {
            if (this.caller != null && this.caller.call != null) {
                CallAnswerer.endCallWithMessage(this.getApplicationContext(), this.caller.call, null);
            } else {
                CallAnswerer.endCallWithMessage(this.getApplicationContext(), null, null);
            }
            // The broadcast has its own try block so that a failure there still lets stopService
            // run.
            try {
                this.getApplicationContext().sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
            } catch (Exception broadcastError) {
                broadcastError.printStackTrace();
            }
            Intent i = new Intent(this.getApplicationContext(), PopupService.class);
            this.getApplicationContext().stopService(i);
        } catch (Exception ignored) {
        }

    }

    /**
     * Does nothing when no call was captured. This method itself neither stops the service nor
     * removes the overlay.
     */
    public final void acceptCall() {
        try {
            if (this.caller == null) {
                return;
            }
            CallAnswerer.answerIncomingCall(this.getApplicationContext(), this.caller.call);
            this.getApplicationContext().sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
        } catch (Exception ignored) {
        }

    }
}
