/*
 * Base call-screen layout that turns Telecom call states into UI changes. handleState sets the
 * status text and switches controls through the subclass's setControlsActive. When a call becomes
 * active or disconnects, it also stops the fake-call activity's vibrator and media player. setName
 * fills the name view and hides the avatar, and starts a background CallUiTask only when contact
 * permission is granted. A subclass must bind statusText, nameText and avatarView before these
 * methods run, because they are used without null checks.
 */
package app.fakecall;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.telecom.Call;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mireria.icaller.ActivityFakeCall;
import com.mireria.icaller.R;
import com.mireria.icaller.custom.BoldText;
import com.mireria.icaller.custom.MediumText;

import app.call.ui.CallUiTask;

import java.util.Objects;

import app.handler.CallHandlerCallback;
import compat.PermissionCompat;

import app.broadcast.CallBroadcaster;

import fakecall.CallStateListener;
import fakecall.FakeCallListener;

public abstract class CallView extends RelativeLayout {

    /**
     * Set through setFakeResult; the active-state branch casts it to ActivityFakeCall, so any
     * other FakeCallListener implementation throws ClassCastException there.
     */
    public FakeCallListener fakeResult;
    public MediumText statusText;
    public BoldText nameText;
    public RoundedImageView avatarView;
    public Handler handler;
    public AudioManager audioManager;
    public String callerName;
    public CallBroadcaster callState;
    /**
     * Read only when the call disconnects; while it is null, a disconnect changes nothing on
     * screen.
     */
    public CallStateListener callActivity;

    public CallView(Context context) {
        super(context);
        // Handler(Callback) binds to the constructing thread's Looper, so the view must be built
        // on a thread that has one, normally the main thread.
        handler = new Handler(
                new CallHandlerCallback(5, this));
    }

    public final void handleState(int state) {

        // Dialing and connecting show the calling text and disable the controls, while ringing
        // enables them.
        if (state == Call.STATE_DIALING || state == Call.STATE_CONNECTING) {
            statusText.setText(getResources().getString(R.string.calling));
            setControlsActive(false);

        } else if (state == Call.STATE_RINGING) {
            setControlsActive(true);

        } else if (state == Call.STATE_ACTIVE) {
            // When the call is answered, ringtone and vibration stop; an IllegalStateException
            // from a player that cannot be stopped is only logged, so the controls are still
            // disabled below.
            if (fakeResult != null) {
                ActivityFakeCall call = (ActivityFakeCall) fakeResult;
                try {
                    Vibrator vibrator = call.vibrator;
                    if (vibrator != null) {
                        vibrator.cancel();
                    }
                    MediaPlayer player = call.player;
                    if (player != null) {
                        player.stop();
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            setControlsActive(false);

        } else if (state == Call.STATE_DISCONNECTED) {
            // This branch reads callActivity, not fakeResult, and also finishes it. The outer catch
            // keeps a failure in finish from escaping.
            if (callActivity != null) {
                ActivityFakeCall call = (ActivityFakeCall) callActivity;
                try {
                    try {
                        Vibrator vibrator = call.vibrator;
                        if (vibrator != null) {
                            vibrator.cancel();
                        }
                        MediaPlayer player = call.player;
                        if (player != null) {
                            player.stop();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    call.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (state == Call.STATE_DISCONNECTING) {
            // Disconnecting changes only the text and leaves the controls as they were; any other
            // state value is ignored.
            statusText.setText(getResources().getString(R.string.end));
        }
    }

    public abstract void setControlsActive(boolean b);

    public void setName(String name) {
        nameText.setText(name);
        Objects.toString(nameText);
        avatarView.setVisibility(GONE);
        callerName = name;

        boolean hasContactPermission = PermissionCompat.checkPermission(getContext(),
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;

        // callerName is assigned before Thread.start, so the new thread sees it. Without
        // READ_CONTACTS, no task starts and the view keeps the given name with the avatar hidden.
        if (hasContactPermission) new Thread(new CallUiTask(25, this)).start();
    }

    public void setTime(String time) {
        statusText.setText(time);
    }

    public int getTime() {
        // Always returns 0; the text written by setTime is never read back.
        return 0;
    }

    public void setFakeResult(FakeCallListener fakeResult) {
        this.fakeResult = fakeResult;
    }

}
