package com.mireria.icaller.Dialermodule.Activity;

import android.app.PictureInPictureParams;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.telecom.Call;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.calls.CallInfo;
import app.calls.CallManager;
import app.calls2.BaseCallFragment;
import app.calls2.IncomingCallFragment;
import app.calls2.OutgoingCallFragment;
import app.monitor.TypedBroadcastReceiver;

/**
 * The in-call screen. It hosts IncomingCallFragment for a ringing call and OutgoingCallFragment
 * for a dialing or connected one, and registers itself with CallManager, which routes the call
 * updates to it. Leaving the screen during a call shrinks it to picture-in-picture.
 */
public class ParentCallAcitvity extends AppCompatActivity {
    /**
     * The call the screen shows; CallManager sets it before switching calls.
     */
    public static CallInfo activeCall;
    /**
     * How the incoming screen answers: 1 slide to answer, 2 the answer and decline buttons.
     */
    public static int answerMode = 2;
    /**
     * 2 when the call popup opened this screen.
     */
    public static int launchMode = 0;
    /**
     * 1 when CallService opened this screen for a ringing call while the device was locked or
     * its screen was off.
     */
    public static int pendingState = 0;

    public Fragment currentFragment;
    /**
     * Set while the contact picker is open for adding a call, so leaving the screen then does not
     * shrink it.
     */
    public boolean addingCall = false;
    public final TypedBroadcastReceiver receiver = new TypedBroadcastReceiver(14, this);
    private final int containerId = View.generateViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FrameLayout container = new FrameLayout(this);
        container.setId(containerId);
        setContentView(container);
        // A locked or dark screen gets slide to answer; opened from the popup, the buttons.
        answerMode = launchMode == 2 ? 2 : (pendingState == 1 ? 1 : 2);
        launchMode = 0;
        pendingState = 0;

        CallManager manager = CallManager.instance;
        if (manager == null || manager.calls.isEmpty()) {
            finish();
            return;
        }
        manager.parentActivity = this;
        CallInfo call = activeCall;
        if (call == null || !manager.calls.contains(call)) {
            call = manager.pendingCall != null ? manager.pendingCall : manager.calls.get(0);
        }
        manager.pendingCall = null;
        manager.pending = false;
        showCall(call);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("PhoneInMuteBroadcast"));
    }

    /**
     * Shows the call in the fragment for its state: ringing calls on the incoming screen, every
     * other call on the call screen.
     */
    public final void showCall(CallInfo call) {
        activeCall = call;
        BaseCallFragment fragment = call.call != null && call.call.getState() == Call.STATE_RINGING
                ? new IncomingCallFragment() : new OutgoingCallFragment();
        fragment.bind(this, call);
        currentFragment = fragment;
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /**
     * The shown call was answered: the incoming screen gives way to the call screen.
     */
    public final void onCallActive() {
        if (!(currentFragment instanceof OutgoingCallFragment) && activeCall != null) {
            showCall(activeCall);
        }
    }

    /**
     * Shows activeCall, which CallManager has just set to the call that remains.
     */
    public final void switchToCall() {
        if (activeCall != null) {
            showCall(activeCall);
        }
    }

    /**
     * Closes the screen once the last call is gone.
     */
    public final void finishScreen() {
        if (currentFragment instanceof BaseCallFragment) {
            ((BaseCallFragment) currentFragment).clearCall();
        }
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (!addingCall && Build.VERSION.SDK_INT >= 26 && CallManager.instance != null) {
            try {
                enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
            } catch (IllegalStateException ignored) {
                // The screen does not support picture-in-picture here.
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        addingCall = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        CallManager manager = CallManager.instance;
        if (manager != null && manager.parentActivity == this) {
            manager.parentActivity = null;
        }
        if (manager == null) {
            activeCall = null;
        }
    }
}
