/*
 * Shared base for call-screen fragments that renders one CallInfo into subclass-found views and
 * keeps them in step with the call's state. bind() stores the context and call, then calls
 * updateState(). start2() runs the caller-info and UI tasks and refreshes the state again.
 * updateState() first stops every chronometer. It then either switches to the connected layout and
 * restarts the timers from the call's elapsed time, or writes a label for ringing, dialing, hold,
 * disconnecting or connecting. The local-broadcast receiver is added through registerReceiver()
 * and removed in onDestroy() or release().
 */
package app.calls2;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.telecom.Call;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.calls.CallInfo;
import app.calls.CallManager;
import app.dispatch.TaskRunnable;
import app.monitor.TypedBroadcastReceiver;

import com.mireria.icaller.R;
import com.mireria.icaller.adsworld.App;

import app.animation.AnimatorEndListener;
import app.util.CallUtils;
import app.call.util.CallAnswerer;

/**
 * Base class for call screen fragments.
 *
 * Handles:
 * - Live call state updates (connected / dialing)
 * - Call timer display
 * - Avatar & name display
 * - Local broadcast registration
 */
public abstract class BaseCallFragment extends Fragment {

    // ================= CONSTANTS =================
    private static final int STATUS_TEXT_DELAY_MS = 1000;
    /**
     * Start and end alpha of animateText()'s 200 ms fade, from fully visible to invisible.
     */
    private static final float ALPHA_FULL   = 1f;
    private static final float ALPHA_HIDDEN = 0f;

    // ================= FIELDS =================

    // App
    public Context appContext;
    /**
     * The call on screen. bind() and start2() set it, clearCall() and release() null it, and
     * rejectCall() dereferences it without a check.
     */
    public CallInfo call;
    /** The quick response rejectCall(true) sends, set by the reply row tapped. */
    public String replyText;
    public View rootView;

    // ================= GLOBAL STATE =================
    public static boolean isOnCall = false;

    // ================= BROADCAST =================
    // Local broadcast receiver registered through registerReceiver
    public final TypedBroadcastReceiver receiver =
            new TypedBroadcastReceiver(13, BaseCallFragment.this);

    // ================= CONNECTION STATE =================
    public boolean isConnected = false;

    // ================= LAYOUTS =================
    public LinearLayout actionsLayout;
    public RelativeLayout dialingLayout;
    public RelativeLayout connectedLayout;

    // ================= IMAGE VIEWS =================
    public ImageView avatarView;
    public ImageView bigAvatarView;
    public ImageView actionIcon;
    public ImageView iconView;

    // Call control buttons
    public ImageView muteIcon;
    public ImageView holdIcon;
    public ImageView speakerIcon;

    // ================= TEXT VIEWS =================
    public AppCompatTextView statusView;
    public AppCompatTextView statusLabelView;

    public LinearLayout bottomLayout;

    public TextView subtitleView;
    public TextView secondaryNameView;
    public TextView detailView;

    public AppCompatTextView subLabelView;

    // Chronometers
    public Chronometer timerView;
    /**
     * updateState() needs timerView and callTimerView and returns early without them; durationView
     * is optional and mirrors them.
     */
    public Chronometer callTimerView;
    public Chronometer dialingTimerView;
    public Chronometer durationView;

    // ================= NAME / NUMBER VIEWS =================
    public TextView nameView;
    public TextView numberView;
    public TextView letterView;
    public TextView initialView;

    // ================= CONTENT =================
    public RelativeLayout contentLayout;

    // ================= AD =================
    public FrameLayout adFrame;
    public RelativeLayout adContainer;

    // =====================================================
    // LIFECYCLE
    // =====================================================
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupViews() is the hook where subclasses assign their view fields; until it runs they
        // are null, and the UI helpers return early or swallow the resulting exceptions.
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Wrapped in try so a failed unregister cannot break destruction; release() makes the
            // same call without the guard.
            LocalBroadcastManager.getInstance(App.appInstance).unregisterReceiver(receiver);
        } catch (Exception ignored) {}
    }

    /**
     * Drops the root view and call, and unregisters the receiver
     */
    public void release() {
        // After this, call-based methods such as rejectCall() need a fresh bind() or start2().
        rootView = null;
        call = null;
        LocalBroadcastManager.getInstance(App.appInstance).unregisterReceiver(receiver);
    }

    // =====================================================
    // BROADCAST HANDLING
    // =====================================================
    /**
     * Subclasses handle broadcast intents
     */
    public void onIntent(Intent intent) {
        // Empty by design
    }

    /**
     * Register for specific broadcast actions
     */
    public final void registerReceiver(IntentFilter filter) {
        // Exceptions from registration are swallowed, so a failure just means no broadcasts
        // arrive.
        try {
            LocalBroadcastManager.getInstance(App.appInstance).registerReceiver(receiver, filter);
        } catch (Exception ignored) {}
    }

    // =====================================================
    // WAKE LOCK
    // =====================================================
    public static void acquireWakeLock() {
        try {
            // A null PowerManager skips creation. Any exception in this block is caught below,
            // where only its message is read, so no Exception leaves the method.
            PowerManager pm = ((PowerManager) App.appInstance
                    .getSystemService(Context.POWER_SERVICE));
            // The wake lock is created once and kept on CallManager.instance, so later calls reuse
            // it. Nothing happens while that instance is null.
            if (CallManager.instance != null &&
                    CallManager.instance.wakeLock == null && pm != null) {
                CallManager.instance.wakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "bolo:Salut_ddd");
            }
            if (CallManager.instance != null && CallManager.instance.wakeLock != null &&
                    !CallManager.instance.wakeLock.isHeld()) {
                // A proximity screen-off lock blanks the screen while the sensor is covered. It is
                // acquired with no timeout, and the isHeld() check keeps repeated calls from
                // stacking acquisitions.
                CallManager.instance.wakeLock.acquire();
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    // =====================================================
    // UI HELPERS
    // =====================================================

    /**
     * Show caller name (fallback to number if unknown)
     */
    public void showName(final String name) {
        try {
            // Returns early only when both views are missing; if just one is null, a later
            // dereference throws and the outer catch ends the method silently.
            if (nameView == null && statusView == null) {
                return;
            }

            // A name equal to the localized unknown label shows the number row instead of the
            // name. A null name throws here and is swallowed.
            if (name.equals(appContext.getString(R.string.unknown))) {
                numberView.setVisibility(View.VISIBLE);
                nameView.setVisibility(View.GONE);
                return;
            }

            numberView.setVisibility(View.GONE);
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(name);
            nameView.getText().toString();
            // letterView stays hidden, but both initial views get the first character, e.g.
            // "Office" gives "O". An empty name throws StringIndexOutOfBoundsException here, which
            // skips the delayed update and the subtitle.
            letterView.setVisibility(View.GONE);
            letterView.setText(name.substring(0, 1));
            initialView.setText(name.substring(0, 1));

            // new Handler() binds to the calling thread's Looper and runs UiUpdateTask kind 2 one
            // second later. On a thread without a Looper the constructor throws, and the catch
            // drops the rest.
            new Handler().postDelayed(new UiUpdateTask(this, 2),
                    STATUS_TEXT_DELAY_MS);

            if (subtitleView != null) {
                subtitleView.setText(name);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Show phone number
     */
    public void showNumber(String number) {
        // Only numberView is required; secondaryNameView mirrors the number when present.
        if (numberView == null) {
            return;
        }
        numberView.setText(number);
        if (secondaryNameView != null) {
            secondaryNameView.setText(number);
        }
    }

    /**
     * Show account/detail label
     */
    public void updateDetail() {
        try {
            if (detailView == null) {
                return;
            }
            // A null or empty account label hides the row. A null call throws and is swallowed,
            // leaving the row as it was.
            if (call.getAccountLabel () == null) {
                detailView.setVisibility(View.GONE);
            } else if (call.getAccountLabel ().isEmpty()) {
                detailView.setVisibility(View.GONE);
            } else {
                detailView.setVisibility(View.VISIBLE);
                detailView.setText(call.getAccountLabel ());
            }
        } catch (Exception ignored) {}
    }

    /**
     * Show contact avatar or fallback initial
     */
    public void showAvatar(final Bitmap avatarBitmap, String initial) {
        try {
            if (avatarView == null) {
                return;
            }

            // Without a bitmap, the initial decides what happens. The literal "u" hides both
            // letterView and avatarView. Any other non-null value is written to the letter views,
            // but letterView stays hidden. A null initial changes nothing.
            if (avatarBitmap == null) {
                if (initial != null) {
                    if (initial.equals("u")) {
                        letterView.setVisibility(View.GONE);
                        avatarView.setVisibility(View.GONE);
                    } else {
                        if (letterView != null) {
                            letterView.setVisibility(View.GONE);
                            letterView.setText(initial);
                            initialView.setText(initial);
                        }
                    }
                }
                return;
            }

            // With a bitmap, both avatar views show it and the letter placeholder is hidden.
            avatarView.setVisibility(View.VISIBLE);
            avatarView.setImageBitmap(avatarBitmap);

            if (bigAvatarView != null) {
                bigAvatarView.setVisibility(View.VISIBLE);
                bigAvatarView.setImageBitmap(avatarBitmap);
            }

            if (letterView != null) {
                letterView.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Fades out the status text, passing the new text to the animation listener
     */
    public final void animateText(final String startStatus) {
        // statusView fades from alpha 1 to 0 over 200 ms. The text is not set here; it is only
        // handed to AnimatorEndListener kind 2 together with this fragment.
        ObjectAnimator move = ObjectAnimator.ofFloat(statusView,
                "alpha", ALPHA_FULL, ALPHA_HIDDEN);
        move.setDuration(200);
        move.addListener(new AnimatorEndListener(BaseCallFragment.this, 2,
                startStatus));
        move.start();
    }

    // =====================================================
    // CALL STATE HANDLING
    // =====================================================

    /**
     * Updates UI based on call state
     * Controls timers and status text
     */
    public void updateState(CallInfo call) {
        int state;
        try {
            // A null wrapper or a null telecom Call leaves the UI untouched, and so do missing
            // timer views.
            if (call == null || call.call == null) {
                return;
            }
            if (timerView == null || callTimerView == null) {
                return;
            }
            // All chronometers are stopped first, so only the ACTIVE branch leaves them running;
            // every other state shows a static label.
            timerView.stop();
            callTimerView.stop();
            if (durationView != null) {
                durationView.stop();
            }
            // Only Resources.NotFoundException is caught around this block, so other exceptions
            // thrown here reach the caller.
            state = call.call.getState();
        } catch (Resources.NotFoundException ignored) {
            return;
        }
        if (state == Call.STATE_ACTIVE) {
            try {
                // Entering ACTIVE marks the screen connected and clears the static isOnCall flag,
                // then swaps dialingLayout for connectedLayout.
                isConnected = true;
                isOnCall = false;
                dialingLayout.setVisibility(View.GONE);
                connectedLayout.setVisibility(View.VISIBLE);
                // The status fades toward the display name, or toward the phone number when the
                // name is null or equals the unknown label.
                String startStatus = CallUtils.getDisplayName(call);
                if (startStatus != null && !startStatus.equals(appContext
                        .getString(R.string.unknown))) {
                    animateText(startStatus);
                } else {
                    animateText(CallUtils.getPhoneNumber(call));
                }
                actionIcon.setImageTintList(ColorStateList
                        .valueOf(ContextCompat.getColor(appContext,
                                R.color.white)));
                // Every timer gets the same base from call.getElapsedTime(), so the chronometers
                // count the same running time.
                timerView.setBase(call.getElapsedTime());
                callTimerView.setBase(call.getElapsedTime());
                timerView.start();
                callTimerView.start();
                if (durationView != null) {
                    durationView.setBase(call.getElapsedTime());
                    durationView.start();
                }
                // If anything in this branch throws, this return is skipped. Control then falls
                // into the switch below, which has no ACTIVE case and only copies timerView's text
                // to durationView.
                return;
            } catch (Exception ignored) {}
        }
        try {
            // Each listed state writes the same label to both timers, and dialing also clears
            // isConnected and greys the action icon. Unlisted states keep whatever text the
            // stopped timers showed.
            switch (state) {
                case Call.STATE_RINGING:
                    timerView.setText(appContext.getResources()
                            .getString(R.string.ringing));
                    callTimerView.setText(appContext
                            .getResources().getString(R.string.ringing));
                    break;
                case Call.STATE_DIALING:
                    timerView.setText(appContext.getResources()
                            .getString(R.string.dialing));
                    isConnected = false;
                    callTimerView.setText(appContext
                            .getResources().getString(R.string.dialing));
                    actionIcon.setImageTintList(
                            ColorStateList.valueOf(ContextCompat
                                    .getColor(appContext, R.color.unclick)));
                    break;
                case Call.STATE_HOLDING:
                    timerView.setText(appContext.getResources()
                            .getString(R.string.hold));
                    callTimerView.setText(appContext.getResources()
                            .getString(R.string.hold));
                    break;
                case Call.STATE_DISCONNECTING:
                    timerView.setText(appContext.getResources().
                            getString(R.string.disconnecting));
                    callTimerView.setText(appContext
                            .getResources().getString(R.string.disconnecting));
                    break;
                case Call.STATE_CONNECTING:
                    timerView.setText(appContext.getResources()
                            .getString(R.string.connecting));
                    callTimerView.setText(appContext
                            .getResources().getString(R.string.connecting));
                    break;
            }
            // durationView copies timerView's text, e.g. the dialing label while dialing.
            if (durationView != null) {
                durationView.setText(timerView.getText());
            }
        } catch (Resources.NotFoundException ignored) {}
    }

    // =====================================================
    // BIND
    // =====================================================
    /**
     * Stores context and call, then refreshes the state UI
     */
    public void bind(Context appContext, final CallInfo call) {
        // appContext is stored before updateState() runs, because that method resolves its strings
        // and colors through it.
        this.appContext = appContext;
        this.call = call;
        updateState(call);
    }

    /**
     * Starts avatar loading & call UI updates
     */
    public void start2(final CallInfo call) {

        try {
            this.call = call;
            // Thread.run() executes on the calling thread, so both CallerInfoTask kinds and
            // UiUpdateTask kind 0 finish in order before the next line. Only UiUpdateTask kind 1
            // gets its own thread, via start().
            new Thread(new CallerInfoTask(BaseCallFragment.this, call, 0)).run();
            new Thread(new CallerInfoTask(BaseCallFragment.this, call, 1)).run();
            try {
                new Thread(new UiUpdateTask(this, 0)).run();
            } catch(Exception e) {
                e.printStackTrace();
            }
            new Thread(new UiUpdateTask(this, 1)).start();
            // The state refresh comes last and repeats the one bind() performs. Its label lookups
            // go through appContext, which only bind() sets.
            updateState(call);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hook called from onActivityCreated(); subclasses assign their view fields here.
     */
    public void setupViews() {}

    /**
     * Shows the given call: name, number, detail, photo and state.
     */
    public void displayCall(CallInfo call) {
        // Delegates to start2(), so showing a call also replaces the stored call and reruns the
        // caller-info tasks.
        start2(call);
    }

    /**
     * Drops the call this screen shows.
     */
    public void clearCall() {
        // Only the call reference is dropped; views keep their last content and the receiver stays
        // registered.
        call = null;
    }

    /**
     * Rejects the ringing call, with a quick response text when withMessage is true
     */
    public void rejectCall(boolean withMessage) {
        if (withMessage) {
            // There is no null check, so call must already be set by bind() or start2(). True
            // rejects with replyText, the quick response a reply row set; false rejects without
            // a message.
            CallAnswerer.endCallWithMessage(appContext, call.call, replyText);
        } else {
            CallAnswerer.endCallWithMessage(appContext, call.call, null);
        }
    }

    /**
     * Loads caller avatar and posts it to the main thread
     */
    public void loadAvatar() {
        // The photo lookup runs on the calling thread. Whatever it returns is posted to the main
        // thread inside TaskRunnable kind 24.
        final Bitmap avatarBitmap = CallUtils.getContactPhoto(call);
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(BaseCallFragment.this, 24, avatarBitmap));
    }

    /**
     * Returns first letter of name or number
     */
    public final String getInitial() {
        try {
            String r = "";
            // When nameView exists, its text is used even if empty; numberView is consulted only
            // when nameView is null.
            if ((nameView == null ? null : nameView.getText().toString()) != null) {
                r = nameView == null ? null : nameView.getText().toString();
            } else {
                r = numberView == null ? "" : numberView.getText().toString();
            }
            // Returns the first character, e.g. "Office" gives "O". Empty text makes substring
            // throw, and the catch returns an empty string.
            return r.substring(0,1);
        } catch(Exception e) {
            return "";
        }
    }
}
