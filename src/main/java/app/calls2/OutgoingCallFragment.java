/*
 * Runs the in-call screen for an outgoing call: it shows the dialing state, reacts to telecom
 * state changes, follows the audio route, and manages a second call shown in a CallPopupFragment
 * kept in activeCallFragment. onCallStateChanged is the main entry point; it sends each CallInfo
 * to displayCall, showActiveCall or hideActiveCall, which create, bind and tear down that popup
 * and swap layouts and ad visibility. Audio state flows from CallService.instance through
 * refreshAudioState and updateAudioRoute into updateButtonState, which recolors buttons through
 * the CallStateMap table. The needsForeground flag links handlePendingCall, updateAudioRoute and
 * the headset click. Most view fields are filled through the static setters, and most handlers
 * swallow exceptions, so a missing view only stops the current update.
 */
package app.calls2;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telecom.Call;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import com.google.android.material.card.MaterialCardView;
import com.mireria.icaller.Dialermodule.Activity.ParentCallAcitvity;
import com.mireria.icaller.Dialermodule.CallService;
import com.mireria.icaller.R;
import com.mireria.icaller.adsworld.App;

import java.util.ArrayList;
import java.util.List;

import util.ImmediateFutures;
import app.animation.AnimatorEndListener;
import app.dialog.CallDialog;
import app.util.CallUtils;
import app.calls.ActivityInitializer;
import app.calls.CallInfo;
import app.calls.CallManager;
import app.calls.DialerKeypadView;
import app.calls.DialpadListener;
import app.calls.MultiItemAdapter;
import callservice.PhoneCallTracker;
import app.call.util.CallAnswerer;

public class OutgoingCallFragment extends BaseCallFragment implements View.OnClickListener,DialpadListener  {

    /**
     * View references start null and are assigned through the static setters near the end of the
     * class; methods that touch them without a null check depend on those setters having run.
     */
    public LinearLayout primaryLayout;
    public LinearLayout mainLayout;
    public LinearLayout pipLayout;
    public LinearLayout headsetLayout;
    public LinearLayout bluetoothButton;
    public LinearLayout bluetoothLayout;
    public LinearLayout endCallLayout;
    public LinearLayout speakerButton;
    public LinearLayout conferenceLayout;
    public LinearLayout callControlsLayout;
    public LinearLayout speakerLayout;
    public LinearLayout secondaryLayout;
    public LinearLayout bluetoothBackground;
    public LinearLayout headsetRouteLayout;
    public LinearLayout bluetoothSwitchLayout;
    public LinearLayout routeSwitchLayout;
    public RecyclerView callListRecycler;
    public RelativeLayout bottomBar;

    /**
     * Shown by the headset click in onClick and hidden by each route choice there.
     */
    public View overlayView;
    public TextView statusText;
    /**
     * Set in onActivityCreated and cleared in clearCall; showActiveCall reads it for the
     * picture-in-picture check.
     */
    public ParentCallAcitvity parentActivity;
    public ImageView dropDownIcon, flagIcon;
    public MaterialCardView headsetCard, bluetoothCard, holdCard, keypadCard, endCallCard, muteCard, extraCard, speakerCard;

    public FrameLayout lowerFrame, conferenceFrame;

    public static final int INITIAL_STATE = 0;
    /**
     * Popup for a second call. It is set by showActiveCall and nulled by hideActiveCall or
     * clearCall, and many methods branch on whether it is present.
     */
    public CallPopupFragment activeCallFragment;
    public DialerKeypadView keypadView;
    /**
     * bluetoothRouteActive changes how updateAudioRoute lays out other routes once route 2 has
     * been seen. needsForeground is raised by handlePendingCall, consumed by updateAudioRoute on
     * route 2, and cleared by the headset click.
     */
    public boolean bluetoothRouteActive = false, needsForeground = false;
    /**
     * Factory that binds a new CallButtonListener to the given fragment.
     */
    public static CallButtonListener newOutgoingListener(OutgoingCallFragment fragment) {
        return new CallButtonListener(fragment);
    }

    /**
     * Folds every conferenceable call into this fragment's call through Call.conference and marks
     * both sides merged: the fragment's CallInfo directly, and each partner's CallInfo by looking
     * it up in CallManager's list. Example: with two conferenceable calls B and C, conference runs
     * twice and up to three CallInfo objects end with merged true. With no call, or an empty list,
     * nothing changes.
     */
    public static void mergeCalls(OutgoingCallFragment fragment) {
        CallInfo callInfo = fragment.call;
        boolean merged = false;
        if (callInfo != null) {
            List<Call> conferenceableCalls = callInfo.call.getConferenceableCalls();
            if (conferenceableCalls.size() > 0) {
                callInfo.merged = true;
                merged = true;
                for (int i = 0; i < conferenceableCalls.size(); i++) {
                    Call conferencee = conferenceableCalls.get(i);
                    callInfo.call.conference(conferencee);
                    
                    CallManager manager = CallManager.instance;
                    if (manager != null) {
                        ArrayList<CallInfo> calls = manager.calls;
                        if (calls != null) {
                            // A partner with no matching CallInfo is still conferenced, just not
                            // flagged.
                            CallInfo found = CallInfo.findByCall(conferencee, calls);
                            if (found != null) {
                                found.merged = true;
                            }
                        }
                    }
                }
            }
        }

        // The conference layout replaces the single-call controls only when a popup is showing.
        // hideActiveCall with true closes the popup without unholding anything. Without a popup
        // the layouts stay as they were, even though the calls were merged.
        if (merged) {
            
            BaseCallFragment baseCallFragment = fragment.activeCallFragment;
            if (baseCallFragment != null) {
                fragment.hideActiveCall(baseCallFragment.call, true);
                fragment.conferenceFrame.setVisibility(View.VISIBLE);
                if (fragment.adContainer != null) {
                    fragment.adContainer.setVisibility(View.GONE);
                }
                fragment.conferenceLayout.setVisibility(View.VISIBLE);
                fragment.callControlsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The name is not written here. It goes to AnimatorEndListener with the fragment, attached to
     * a 200 ms alpha fade of subLabelView from 1 to 0. Any failure, such as a null subLabelView,
     * skips the fade silently.
     */
    private void fadeOut(String name) {
        try {
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(subLabelView, "alpha", 1f, 0f);
            fadeOut.setDuration(200L);
            fadeOut.addListener(new AnimatorEndListener(this, 4, name));
            fadeOut.start();
        } catch (Exception ignored) {}
    }

    /**
     * Switches to the dialing layout, labels both timer views, starts the caller-label fade and
     * rebinds the popup to this fragment's root view with the main call.
     */
    public final void showCallingState() {

        try {
            dialingLayout.setVisibility(View.VISIBLE);
            connectedLayout.setVisibility(View.GONE);

            String displayName = CallUtils.getDisplayName(this.call);
            this.dialingTimerView.setText("Calling");
            this.callTimerView.setText("HOLD");


            // A missing name, or one equal to the localized unknown string, falls back to
            // the number.
            if (displayName != null && !displayName.equals(this.appContext.getString(R.string.unknown))) {
                fadeOut(displayName);
            } else {
               fadeOut(CallUtils.getPhoneNumber(this.call));
            }

            // activeCallFragment must already exist. When it is null, the next assignment throws
            // and the catch swallows it, while the layout and text changes made above stay in
            // place.
            CallPopupFragment callPopupFragment = activeCallFragment;
            View view = rootView;
            // The popup shares this fragment's root view, so bind and setupViews run only after
            // onCreateView has set rootView.
            callPopupFragment.rootView = view;
            if (view != null) {
                callPopupFragment.bind(this.appContext, this.call);
                callPopupFragment.setupViews();
            }
            activeCallFragment.setNewCallVisible(false);
        } catch (Exception ignored) {

        }
    }

    /**
     * Opens a dialog that lists this call's children through MultiItemAdapter, with a back control
     * that dismisses it. Any failure, including a null call or a missing view id, is swallowed and
     * no dialog appears.
     */
    public final void showCallList() {

        try {
            CallDialog dialog = new CallDialog(getActivity(), R.style.dialog_style);
            dialog.setContentView(R.layout.merge_list_dialog);
            AppCompatTextView goBack = dialog.findViewById(R.id.ivback);
            CardView cardCallList = dialog.findViewById(R.id.card_call_list);
            ViewGroup.MarginLayoutParams cardCallListParams = (ViewGroup.MarginLayoutParams) cardCallList.getLayoutParams();
            // Resources.getSystem supplies the system display metrics, so the card takes the full
            // screen height rather than a height from the activity's own configuration.
            Resources resource = Resources.getSystem();
            DisplayMetrics mate = resource.getDisplayMetrics();
            cardCallListParams.height = mate.heightPixels;
            cardCallList.setLayoutParams(cardCallListParams);

            // getBehavior creates the behavior on demand, so setState has something to act on.
            dialog.getBehavior().setState(3);
            goBack.setOnClickListener(new DismissClickListener(dialog));
            // Kept in a field so that clearCall can drop the reference.
            this.callListRecycler = dialog.findViewById(R.id.rcv);
            this.callListRecycler.setLayoutManager(new LinearLayoutManager(this.appContext));
            this.callListRecycler.setAdapter(new MultiItemAdapter(this.appContext, this.call.children, dialog, 0));
            dialog.show();
        } catch (Exception ignored) {

        }
    }

    /**
     * type is 1-based and is mapped through CallStateMap.STATE_MAP. 0 throws
     * NullPointerException, a type past the table's length throws ArrayIndexOutOfBoundsException,
     * and mapped values without a case change nothing.
     */
    public final void updateButtonState(int type, boolean selected) {
        int[] caseTable = CallStateMap.STATE_MAP;
        if (type == 0) {
            throw new NullPointerException();
        }
        // The button type is translated through the mapping table before dispatching
        switch (caseTable[type - 1]) {
            case 1 :
                // Only the selected branch also sets both route outlines to white; deselecting
                // leaves them as they were.
                if (selected) {
                    this.muteCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                    this.holdIcon.setColorFilter(getResources().getColor(R.color.black));
                    this.bluetoothBackground.setBackgroundResource(R.drawable.white_outline_circle);
                    this.headsetRouteLayout.setBackgroundResource(R.drawable.white_outline_circle);
                } else {
                    this.muteCard.setCardBackgroundColor(getResources().getColor(R.color.unselected));
                    this.holdIcon.setColorFilter(getResources().getColor(R.color.white));
                }
                break;
            case 2 :
                if (selected) {
                    this.endCallCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                    this.speakerIcon.setColorFilter(getResources().getColor(R.color.c_red));
                } else {
                    this.endCallCard.setCardBackgroundColor(getResources().getColor(R.color.unselected));
                    this.speakerIcon.setColorFilter(getResources().getColor(R.color.white));
                }
                break;
            case 3 :
                // The break inside the if ends the selected path, so falling out of the if is the
                // deselected path.
                if (selected) {
                    this.holdCard.setCardBackgroundColor(getResources().getColor(R.color.selected));
                    this.muteIcon.setImageResource(R.drawable.ic_unhold);
                    break;
                }
                this.holdCard.setCardBackgroundColor(getResources().getColor(R.color.unselected));
                this.muteIcon.setImageResource(R.drawable.ic_hold);
                break;
            case 7 :
                // Without routeSwitchLayout this case does nothing. With it, selecting turns two
                // outlines red and headsetRouteLayout white, while deselecting whitens two
                // outlines and leaves headsetRouteLayout untouched.
                if (this.routeSwitchLayout != null) {
                    if (selected) {
                        this.routeSwitchLayout.setBackgroundResource(R.drawable.red_outline_circle);
                        this.bluetoothBackground.setBackgroundResource(R.drawable.red_outline_circle);
                        this.headsetRouteLayout.setBackgroundResource(R.drawable.white_outline_circle);
                        break;
                    }
                    this.routeSwitchLayout.setBackgroundResource(R.drawable.white_outline_circle);
                    this.bluetoothBackground.setBackgroundResource(R.drawable.white_outline_circle);
                    break;
                }
                break;
        }
    }

    /**
     * Resyncs button states with the live call, for example from onResume: hold comes from the
     * call state, routing from updateAudioRoute and mute from the service's audio state. Types
     * pass through updateButtonState's table, so type 3 here runs whichever case STATE_MAP[2]
     * names.
     */
    public final void refreshAudioState() {
        try {
            // The short-circuit checks let a missing call fall through to the unselected hold
            // state instead of throwing.
            if (this.call != null && this.call.call != null && this.call.call.getState() == Call.STATE_HOLDING) {
                updateButtonState(3, true);
            } else {
                updateButtonState(3, false);
            }
            // Routing and mute are skipped while the service or its audio state is unavailable;
            // the hold button has already been updated above.
            if (CallService.instance != null && CallService.instance.getCallAudioState() != null) {

                updateAudioRoute();


                if (CallService.instance.getCallAudioState().isMuted()) {
                    this.updateButtonState(2, true);
                } else {
                    this.updateButtonState(2, false);
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Acts only when ActivityInitializer's pending key is in the tracker's pending list. It raises
     * needsForeground, removes the key so a second call does nothing, and schedules BackgroundTask
     * 0 after 400 ms.
     */
    public final void handlePendingCall() {
        PhoneCallTracker tracker = PhoneCallTracker.INSTANCE;
        ArrayList pending = tracker.pendingNumbers;
        String pendingKey = ActivityInitializer.pendingKey;

        if (pending.contains(pendingKey)) {
            this.needsForeground = true;
            tracker.pendingNumbers.remove(pendingKey);

            try {
                // new Handler() binds to the calling thread's Looper and throws on a thread
                // without one. That exception is printed and the task is not posted, but
                // needsForeground stays set.
                new Handler().postDelayed(new BackgroundTask(this,0), 400L);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Maps the reported route onto button states and panels. Route 8 selects type 1 and shows
     * speakerLayout. Route 2 selects type 6, records bluetoothRouteActive, shows the drop-down and
     * resumes the app if needsForeground is set. Any other route deselects type 1, selects type 7,
     * and shows headsetLayout instead of speakerLayout once route 2 has been seen.
     */
    public final void updateAudioRoute() {
        try {

            if (CallService.instance == null || CallService.instance.getCallAudioState() == null) {
                return;
            }

            if (rootView == null) {
                return;
            }

            if (headsetLayout == null) {
                // headsetLayout and dropDownIcon are looked up from rootView when the setters have
                // not filled them, which is why rootView is checked first.
                headsetLayout = rootView.findViewById(R.id.headset_layout);
            }

            if (dropDownIcon == null) {
                dropDownIcon = rootView.findViewById(R.id.drop_down);
            }



            if (CallService.instance.getCallAudioState().getRoute() == 8) {
                updateButtonState(1, true);
                if (speakerLayout != null) {
                    speakerLayout.setVisibility(View.VISIBLE);
                }
            } else if (CallService.instance.getCallAudioState().getRoute() == 2) {
                updateButtonState(6, true);
                bluetoothRouteActive = true;

                if (dropDownIcon != null) {
                    dropDownIcon.setVisibility(View.VISIBLE);
                }

                if (speakerLayout != null) {
                    speakerLayout.setVisibility(View.GONE);
                }


                // Clearing the flag right after resumeApp stops a later route-2 report from
                // bringing the app forward again.
                if (needsForeground) {
                    ImmediateFutures.resumeApp(App.appInstance);
                    needsForeground = false;
                }
            } else {
                updateButtonState(1, false);
                updateButtonState(7, true);

                if (bluetoothRouteActive) {
                    if (speakerLayout != null) {
                        speakerLayout.setVisibility(View.GONE);
                    }
                    if (headsetLayout != null) {
                        headsetLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (speakerLayout != null) {
                        speakerLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }


    /**
     * Main handler for a call's state change. Merged calls and calls with a parent are ignored.
     * The other states are dispatched by the branches below, and the popup, if one still exists,
     * then receives updateState. Exceptions, including a null CallManager.instance, are printed.
     */
    public final void onCallStateChanged(CallInfo callInfo) {
        try {
            if (callInfo.merged) {
                return;
            }
            if (callInfo.call.getParent() != null) {
                return;
            }
            if (callInfo.call.getState() == Call.STATE_DISCONNECTING || callInfo.call.getState() ==  Call.STATE_DISCONNECTED) {
                // A disconnecting popup call just closes the popup. A disconnecting main call with
                // a popup open passes false, so hideActiveCall moves the popup's call into the
                // main view and unholds it. Otherwise the first other call in CallManager is
                // displayed, if it differs from the main call.
                if (this.activeCallFragment != null && this.activeCallFragment.call.equals(callInfo)) {
                    hideActiveCall(callInfo, true);
                } else if (this.activeCallFragment != null && this.call.equals(callInfo)) {
                    hideActiveCall(callInfo, false);
                } else {
                    CallInfo otherCall = findOtherCall(callInfo);
                    if (otherCall != null && !otherCall.equals(this.call)) {
                        displayCall(otherCall);
                    }
                }
            } else if (callInfo.call.getState() ==  Call.STATE_ACTIVE || callInfo.call.getState() ==  Call.STATE_CONNECTING) {
                displayCall(callInfo);
            } else if (callInfo.call.getState() ==  Call.STATE_HOLDING) {
                // A held call opens a popup only when none exists and some other call is active.
                // For example, with calls [A active, B holding] and B reported, a popup shows B.
                // With a popup already open, the held call is simply displayed in it.
                boolean foundActive = false;
                if (this.activeCallFragment == null) {
                    ArrayList<CallInfo> calls = CallManager.instance.calls;
                    for (CallInfo c : calls) {
                        if (!c.equals(callInfo) &&  c.call.getState() ==  Call.STATE_ACTIVE) {
                            foundActive = true;
                            break;
                        }
                    }
                    if (foundActive) {
                        showActiveCall(callInfo);
                        this.activeCallFragment.displayCall(callInfo);
                    }
                } else {
                    this.activeCallFragment.displayCall(callInfo);
                }
            }

            // After hideActiveCall the field is null, so a call that has just closed the popup
            // skips this update.
            if (this.activeCallFragment != null) {
                this.activeCallFragment.updateState(callInfo);
            }
        } catch (Exception exception) {

            exception.printStackTrace();
        }
    }

    /**
     * Always replaces activeCallFragment with a new popup. When isOnCall is false, the popup is
     * bound to the root view with the given call and shown, the ad is hidden and a DelayedRunnable
     * is posted to the main looper. When isOnCall is true, showCallingState binds the popup to the
     * main call instead, and the secondary panel replaces the primary one.
     */
    public final void showActiveCall(CallInfo call) {
        try {
            this.activeCallFragment = new CallPopupFragment();

            if (!BaseCallFragment.isOnCall) {

                CallPopupFragment callPopupFragment = activeCallFragment;
                View view = rootView;
                callPopupFragment.rootView = view;
                if (view != null) {
                    callPopupFragment.bind(this.appContext, call);
                    callPopupFragment.setupViews();
                }
                activeCallFragment.setNewCallVisible(true);

                View adView = this.adContainer;
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                }

                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new DelayedRunnable(8, this, false));

                // isInPictureInPictureMode is checked only on API 26 and up; there the parent call
                // activity is relaunched while in picture-in-picture.
                if (Build.VERSION.SDK_INT >= 26) {
                    Activity activity = parentActivity;
                    if (activity != null && activity.isInPictureInPictureMode()) {
                        CallAnswerer.launchParentCallActivity();
                    }
                }
            } else {
                showCallingState();
                contentLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                callControlsLayout.setVisibility(View.VISIBLE);
                conferenceLayout.setVisibility(View.GONE);
                secondaryLayout.setVisibility(View.VISIBLE);
                primaryLayout.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Does nothing without a popup. With toggleHeld false and call equal to the main call, the
     * popup's call becomes the displayed call and is unheld, so call must be non-null on that
     * path. Either way the popup is hidden, cleared and dropped, the main content is shown again,
     * the ad is hidden and a DelayedRunnable is posted.
     */
    public final void hideActiveCall(CallInfo call, boolean toggleHeld) {
        if (this.activeCallFragment != null) {
            if (!toggleHeld) {
                if (call.equals(this.call)) {
                    displayCall(activeCallFragment.call);
                    activeCallFragment.call.call.unhold();
                }
            }
            activeCallFragment.setNewCallVisible(false);
            activeCallFragment.clearCall();
            contentLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            activeCallFragment = null;
            if (this.adContainer != null) {
                this.adContainer.setVisibility(View.GONE);
            }

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new DelayedRunnable(8, this, true));
        }
    }

    /**
     * Returns the first call in CallManager's list that is not equal to call, or null when there
     * is none; for example, [A, B] with A gives B. CallManager.instance must be set, or this
     * throws.
     */
    public static CallInfo findOtherCall(CallInfo call) {
        for (CallInfo c : CallManager.instance.calls) {
            if (!c.equals(call)) {
                return c;
            }
        }
        return null;
    }


    public final void setCallListVisible(boolean visible) {
        if (visible) {
            overlayView.setVisibility(View.VISIBLE);
        } else {
            overlayView.setVisibility(View.GONE);
        }

    }

    /**
     * Releases CallManager's wake lock only while it is held, then nulls it so it is not released
     * twice. Errors around the lock are ignored, so the popup is still cleared and the activity
     * and recycler references are still dropped.
     */
    @Override
    public final void clearCall() {
        super.clearCall();
        if (CallManager.instance != null) {
            try {
                if (CallManager.instance.wakeLock != null && CallManager.instance.wakeLock.isHeld()) {
                    CallManager.instance.wakeLock.release();
                    CallManager.instance.wakeLock = null;
                }
            } catch (Exception ignored) {

            }
        }
        this.parentActivity = null;
        CallPopupFragment callPopupFragment = this.activeCallFragment;
        if (callPopupFragment != null) {
            callPopupFragment.clearCall();
            this.activeCallFragment = null;
        }
        this.callListRecycler = null;
    }


    @Override
    public final void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        // The cast requires a ParentCallAcitvity host; any other activity throws
        // ClassCastException here.
        this.parentActivity = (ParentCallAcitvity) getActivity();
    }

    // Event handler
    @Override
    public void onClick(View view) {
        // Clicks are ignored until a CallInfo with a telecom Call is bound.
        if (this.call == null || this.call.call == null) {
            return;
        }

        // Each route button sets the service's audio route (8, 2 or 5), swaps speakerLayout and
        // headsetLayout to match, and hides the overlay. Without a service instance the click does
        // nothing.
        if (view.equals(this.speakerButton)) {
            if (CallService.instance != null) {
                CallService.instance.setAudioRoute(8);
                this.headsetLayout.setVisibility(View.GONE);
                this.speakerLayout.setVisibility(View.VISIBLE);
                setCallListVisible(false);
            }
        } else if (view.equals(this.bluetoothButton)) {
            if (CallService.instance != null) {
                CallService.instance.setAudioRoute(2);
                this.speakerLayout.setVisibility(View.GONE);
                this.headsetLayout.setVisibility(View.GONE);
                setCallListVisible(false);
            }
        } else if (view.equals(this.bluetoothSwitchLayout)) {
            if (CallService.instance != null) {
                CallService.instance.setAudioRoute(5);
                this.speakerLayout.setVisibility(View.GONE);
                this.headsetLayout.setVisibility(View.VISIBLE);
                setCallListVisible(false);
            }
        } else if (view.equals(this.headsetLayout)) {
            // The headset panel opens the overlay and drops any pending foreground request left by
            // handlePendingCall.
            this.needsForeground = false;
            setCallListVisible(true);
        } else {
            view.equals(this.endCallLayout);
        }
    }

    /**
     * Entering picture-in-picture shows only pipLayout and hides the popup's new-call view.
     * Leaving fades mainLayout back in over 800 ms with a CallStateListener on the transition. If
     * that setup throws, mainLayout is shown directly and the popup's new-call view is restored.
     * With pipLayout still null, leaving changes nothing here, and the superclass is notified last
     * in every case.
     */
    @Override
    public final void onPictureInPictureModeChanged(boolean isPip) {
        if (isPip) {
            try {
                this.pipLayout.setVisibility(View.VISIBLE);
                this.mainLayout.setVisibility(View.GONE);
                this.iconView.setVisibility(View.GONE);
                this.bottomBar.setVisibility(View.GONE);
                if (this.activeCallFragment != null) {
                    this.activeCallFragment.setNewCallVisible(false);
                }
            } catch (Exception ignored) {

            }
        } else if (this.pipLayout != null) {
            try {
                this.pipLayout.setVisibility(View.GONE);
                Fade contentTransition = new Fade();
                contentTransition.setDuration(800L);
                contentTransition.addTarget(this.mainLayout);
                contentTransition.addListener(new CallStateListener(this));
                TransitionManager.beginDelayedTransition((ViewGroup)this.mainLayout.getParent(), contentTransition);
                this.mainLayout.setVisibility(View.VISIBLE);
                this.iconView.setVisibility(View.VISIBLE);
                this.bottomBar.setVisibility(View.VISIBLE);
            } catch (Exception ignored) {
                this.mainLayout.setVisibility(View.VISIBLE);
                CallPopupFragment callPopupFragment = this.activeCallFragment;
                if (callPopupFragment != null) {
                    callPopupFragment.setNewCallVisible(true);
                }
            }
        }
        super.onPictureInPictureModeChanged(isPip);
    }



    @Override
    public final void onResume() {
        super.onResume();
        // A non-null nameView serves as the sign that views are bound before audio state is
        // refreshed.
        if (nameView != null) {
            refreshAudioState();
        }
    }

    @Override
    public final void onIntent(Intent intent) {
        try {
            // Only the CallAudioRouteChanged action triggers a route refresh; an intent with no
            // action throws inside the try and is ignored.
            if (intent.getAction().equals("CallAudioRouteChanged")) {
                updateAudioRoute();
            }
        } catch (Exception ignored) { }
    }

    @Override
    public final void updateState(CallInfo call) {
        super.updateState(call);
        if (call != null && call.call != null && call.stateLabel.equals(ActivityInitializer.activeLabel)) {
            call.call.getState();
        }
    }

    /**
     * Null calls are ignored, and the flag icon shows only for merged calls. BackgroundTask 1 is
     * started through Thread.run, so it runs on the current thread before this method returns.
     */
    @Override
    public final void displayCall(CallInfo call) {
        if (call == null) {
            return;
        }
        super.displayCall(call);
        ImageView icon = this.flagIcon;
        if (icon != null) {
            if (call.merged) {
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        }
        new Thread(new BackgroundTask(this, 1)).run();
    }


    public static void skipUnusedButton(OutgoingCallFragment fragment) {
    }

    /**
     * The static accessors read and assign view fields from outside the class. Each setter writes
     * exactly the field in its body, for example setPipLayout fills bluetoothLayout and
     * setKeypadButton fills endCallLayout, so wire views by the body, not the name.
     */
    public static void setSpeakerButton(OutgoingCallFragment fragment, LinearLayout layout) {
        fragment.speakerButton = layout;
    }

    public static void setCallFrame(OutgoingCallFragment fragment, FrameLayout layout) {
        fragment.lowerFrame = layout;
    }

    public static void setPipLayout(OutgoingCallFragment fragment, LinearLayout layout) {
        fragment.bluetoothLayout = layout;
    }

    public static LinearLayout getEndCallLayout(OutgoingCallFragment fragment) {
        return fragment.endCallLayout;
    }

    public static LinearLayout getBluetoothButton(OutgoingCallFragment fragment) {
         return fragment.bluetoothButton;
    }

    public static MaterialCardView getKeypadCard(OutgoingCallFragment fragment) {
        return fragment.keypadCard;
    }

    public static MaterialCardView getBluetoothCard(OutgoingCallFragment fragment) {
        return fragment.bluetoothCard;
    }

    public static MaterialCardView getHoldCard(OutgoingCallFragment fragment) {
        return fragment.holdCard;
    }

    public static MaterialCardView getExtraCard(OutgoingCallFragment fragment) {
        return fragment.extraCard;
    }

    public static MaterialCardView getEndCallCard(OutgoingCallFragment fragment) {
        return fragment.endCallCard;
    }

    public static MaterialCardView getMuteCard(OutgoingCallFragment fragment) {
        return fragment.muteCard;
    }

    public static MaterialCardView getSpeakerCard(OutgoingCallFragment fragment) {
        return fragment.speakerCard;
    }

    public static MaterialCardView getHeadsetCard(OutgoingCallFragment fragment) {
        return fragment.headsetCard;
    }

    public static LinearLayout getHeadsetLayout(OutgoingCallFragment fragment) {
        return fragment.headsetLayout;
    }

    public static LinearLayout getBluetoothSwitchLayout(OutgoingCallFragment fragment) {
        return fragment.bluetoothSwitchLayout;
    }

    public static View getOverlayView(OutgoingCallFragment fragment) {
        return fragment.overlayView;
    }

    public static LinearLayout getSpeakerButton(OutgoingCallFragment fragment) {
        return fragment.speakerButton;
    }

    public static LinearLayout getBluetoothLayout(OutgoingCallFragment fragment) {
         return fragment.bluetoothLayout;
    }

    public static void setContactLayout(OutgoingCallFragment fragment, LinearLayout layout) {
        fragment.primaryLayout = layout;
    }

    public static void setKeypadButton(OutgoingCallFragment fragment, LinearLayout layout) {
        fragment.endCallLayout = layout;
    }

    public static void setSpeakerOutline(OutgoingCallFragment fragment, LinearLayout layout) {
        fragment.headsetRouteLayout = layout;
    }

    public static void setEarpieceButton(OutgoingCallFragment fragment, LinearLayout layout) {
        fragment.bluetoothButton = layout;
    }

    public static void skipUnusedCard(OutgoingCallFragment fragment) {
    }

    public static void setContactCard(OutgoingCallFragment fragment, MaterialCardView card) {
        fragment.keypadCard = card;
    }

    public static void setDialpadCard(OutgoingCallFragment fragment, MaterialCardView card) {
        fragment.bluetoothCard = card;
    }

    public static void setHoldCard(OutgoingCallFragment fragment, MaterialCardView card) {
        fragment.holdCard = card;
    }

    public static void setKeypadCard(OutgoingCallFragment fragment, MaterialCardView card) {
        fragment.extraCard = card;
    }

    public static void setEndCallCard(OutgoingCallFragment fragment, MaterialCardView card) {
        fragment.endCallCard = card;
    }

    public static void setMuteCard(OutgoingCallFragment fragment, MaterialCardView card) {
        fragment.muteCard = card;
    }

    public static void setSpeakerCard(OutgoingCallFragment fragment, MaterialCardView card) {
        fragment.speakerCard = card;
    }

    public static void setHoldPanel(OutgoingCallFragment fragment, LinearLayout layout) {
        fragment.secondaryLayout = layout;
    }

    public static void skipUnusedIcon(OutgoingCallFragment fragment) {
    }

    public static void setHeadsetCard(OutgoingCallFragment fragment, MaterialCardView card) {
        fragment.headsetCard = card;
    }

    public static void setDropDownIcon(OutgoingCallFragment fragment, ImageView imageView) {
        fragment.dropDownIcon = imageView;
    }

    public static void setStatusText(OutgoingCallFragment fragment, TextView textView) {
        fragment.statusText = textView;
    }

    public static void setPipVisibleLayout(OutgoingCallFragment fragment, LinearLayout layout) {
        fragment.mainLayout = layout;
    }

    public static void setHeadsetLayout(OutgoingCallFragment fragment, LinearLayout layout) {
        fragment.headsetLayout = layout;
    }

    public static void setHoldOutline(OutgoingCallFragment fragment, LinearLayout layout) {
        fragment.routeSwitchLayout = layout;
    }

    public static void setSpeakerButtonLayout(OutgoingCallFragment fragment, LinearLayout layout) {
        fragment.bluetoothSwitchLayout = layout;
    }

    public static void setMergeOutline(OutgoingCallFragment fragment, LinearLayout layout) {
        fragment.bluetoothBackground = layout;
    }

    public static void setConferenceLayout(OutgoingCallFragment fragment, LinearLayout layout) {
        fragment.conferenceLayout = layout;
    }

    public static void skipUnusedLayout(OutgoingCallFragment fragment) {
    }

    public static void setSingleCallLayout(OutgoingCallFragment fragment, LinearLayout layout) {
        fragment.callControlsLayout = layout;
    }

    public static void skipUnusedPanel(OutgoingCallFragment fragment) {
    }

    public static void setPipLayoutContainer(OutgoingCallFragment fragment, LinearLayout layout) {
        fragment.pipLayout = layout;
    }

    public static void setConferenceFrame(OutgoingCallFragment fragment,FrameLayout frameLayout) {
        fragment.conferenceFrame = frameLayout;
    }

    public static void setControlsLayout(OutgoingCallFragment fragment, RelativeLayout layout) {
        fragment.bottomBar = layout;
    }

    public static void setSpeakerLayout(OutgoingCallFragment fragment, LinearLayout layout) {
        fragment.speakerLayout = layout;
    }

    public static void setCallListViewField(OutgoingCallFragment fragment, View view) {
        fragment.overlayView = view;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults) {
        if (requestCode == 2000) {
            if (grantResults.length > 0)  {
                int result =  grantResults[0];

            }
        }
    }

    @Override
    public final void bind(Context context, CallInfo call) {
        super.bind(context,call);
    }

    @Override
    public final void showName(String str) {
        super.showName(str);

    }

    @Override
    public final void showAvatar(Bitmap image, String resName) {
        super.showAvatar(image,resName);
    }

    /**
     * Hands view setup to BackgroundTask 2 on a new thread, so this returns before that work
     * finishes.
     */
    @Override
    public final void setupViews() {
        Thread thread = new Thread(new BackgroundTask(this, 2));
        thread.start();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Inflates outgoing_call_frag without attaching it to parent and keeps it in rootView, which
     * showCallingState, showActiveCall and updateAudioRoute rely on.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,ViewGroup parent,Bundle savedInstance) {
        rootView = inflater.inflate(R.layout.outgoing_call_frag,parent, false);
        return rootView;
    }

}
