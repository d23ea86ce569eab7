/*
 * Implements a telecom Call.Callback whose behaviour is chosen per instance by kind. With kind 0,
 * target is a CallManager, and the listener keeps that manager's tracked CallInfo list and the
 * in-call screen in step with conference merges and splits, state changes and call removal. With
 * any other kind, target is a CallBroadcaster: state changes stop its vibrator and are
 * re-broadcast as intents. Every override calls the framework super method before its own work.
 * Several overrides only delegate to super.
 */
package app.calls;

import android.content.Intent;
import android.os.Vibrator;
import android.telecom.Call;
import android.view.View;

import com.mireria.icaller.Dialermodule.Activity.ParentCallAcitvity;
import com.mireria.icaller.adsworld.App;

import java.util.Iterator;
import java.util.List;

import app.util.CallUtils;

import app.calls2.OutgoingCallFragment;

import callservice.PhoneCallTracker;

import app.broadcast.CallBroadcaster;

public final class CallEventListener extends Call.Callback {

    /**
     * Picks the branch in every override: 0 for the call-manager path, any other value for the
     * broadcaster path.
     */
    public final int kind;
    /**
     * Cast to CallManager when kind is 0 and to CallBroadcaster otherwise, so a mismatched pair
     * fails with ClassCastException in the overrides that cast it.
     */
    public final Object target;

    public CallEventListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCallDestroyed(Call call) {
        switch (kind) {
            // The CallManager, created first when none exists yet, is told of the removal.
            // Exceptions are printed and swallowed so the framework callback never throws.
            case 0:
                super.onCallDestroyed(call);
                try {
                    // This branch uses the static CallManager.instance rather than target, so the
                    // removal reaches the current manager even when this listener was built for an
                    // earlier one.
                    if (CallManager.instance == null) {
                        CallManager.instance = new CallManager();
                    }
                    CallManager.instance.onCallRemoved(call);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                super.onCallDestroyed(call);
                break;
        }
    }

    @Override
    public final void onChildrenChanged(Call call, List<Call> list) {
        switch (kind) {
            case 0: {
                super.onChildrenChanged(call, list);
                CallManager manager = (CallManager) target;

                // Finds the conference parent among top-level entries and their children; an
                // unknown parent is appended through getOrAdd, so a CallInfo always exists from
                // here on.
                CallInfo call2 = CallInfo.findByCall(call, manager.calls);
                if (call2 == null) {
                    call2 = CallInfo.getOrAdd(call, manager.calls);
                }
                // Only a change in child count triggers work, so a swap of members at equal count
                // is not seen. Example: 2 tracked children against a framework list of 3 takes the
                // adding branch below.
                if (call2.children.size() != list.size()) {
                    // Set whenever the count differs, including when the conference dissolves and
                    // the list is empty.
                    call2.merged = true;

                    // An empty framework list clears every child at once instead of removing them
                    // one by one.
                    if (!call2.children.isEmpty() && list.isEmpty()) {
                        call2.children.clear();
                    } else if (call2.children.size() < list.size()) {
                        // Each framework child not yet among the parent's children has its
                        // CallInfo moved from the top-level list into children, so a member call
                        // is held under its parent and not at top level.
                        for (Call child : list) {
                            boolean contains = false;
                            Iterator<CallInfo> it = call2.children.iterator();
                            // The label lets the break leave only the inner scan once the child is
                            // found.
                            loop:
                            while (it.hasNext()) {
                                CallInfo item = it.next();
                                if (item.call.equals(child)) {
                                    contains = true;
                                    break loop;
                                }
                            }
                            if (!contains) {
                                CallInfo call3 = CallInfo.findByCall(child, manager.calls);
                                call2.children.add(call3);
                                manager.calls.remove(call3);
                            }
                        }

                    } else if (call2.children.size() > list.size()) {
                        // Drops children whose Call is gone from the framework list. The i--
                        // re-checks the index the next element shifted into: removing index 1 of
                        // [A, B, C] moves C to index 1, which must be tested next.
                        for (int i = 0; i < call2.children.size(); i++) {
                            if (!list.contains(call2.children.get(i).call)) {
                                call2.children.remove(i);
                                i--;
                            }
                        }
                    }

                    // The screen is updated only while an activity is attached. The cast assumes
                    // an OutgoingCallFragment, and any exception here, such as a failed cast or a
                    // null fragment, is swallowed so the callback returns normally.
                    ParentCallAcitvity parentCallAcitvity = manager.parentActivity;
                    if (parentCallAcitvity != null) {
                        try {
                            OutgoingCallFragment fragment = (OutgoingCallFragment) parentCallAcitvity.currentFragment;
                            // With no children left, the single-call controls come back, and any
                            // other call that findOtherCall returns, if it differs from the
                            // fragment's call, is displayed.
                            if (call2.children.isEmpty()) {
                                fragment.conferenceLayout.setVisibility(View.GONE);
                                fragment.callControlsLayout.setVisibility(View.VISIBLE);
                                fragment.connectedLayout.setVisibility(View.GONE);
                                fragment.callListRecycler = null;
                                CallInfo other = OutgoingCallFragment.findOtherCall(fragment.call);
                                if (other != null && !other.equals(fragment.call)) {
                                    fragment.displayCall(other);
                                }
                            } else {
                                // While children remain, the parent is displayed and the
                                // conference layout replaces the controls and the secondary
                                // layout.
                                fragment.displayCall(call2);
                                fragment.callControlsLayout.setVisibility(View.GONE);
                                fragment.conferenceLayout.setVisibility(View.VISIBLE);
                                fragment.connectedLayout.setVisibility(View.GONE);
                                fragment.secondaryLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            }
            default:
                super.onChildrenChanged(call, list);
                break;
        }
    }

    @Override
    public final void onConferenceableCallsChanged(Call call, List<Call> list) {
        switch (kind) {
            case 0:
                super.onConferenceableCallsChanged(call, list);
                break;
            default:
                super.onConferenceableCallsChanged(call, list);
                break;
        }
    }

    @Override
    public final void onDetailsChanged(Call call, Call.Details details) {
        switch (kind) {
            case 0:
                super.onDetailsChanged(call, details);
                break;
            default:
                super.onDetailsChanged(call, details);
                break;
        }
    }

    @Override
    public final void onParentChanged(Call call, Call newParent) {
        switch (kind) {
            case 0: {
                super.onParentChanged(call, newParent);
                call.getDetails().toString();
                CallManager manager = (CallManager) target;
                // A null parent means the call left a conference. Disconnected and disconnecting
                // calls are not shown again.
                if (newParent == null) {
                    int state = call.getState();
                    if (state != Call.STATE_DISCONNECTED && state != Call.STATE_DISCONNECTING) {
                        boolean found = false;
                        // found becomes true as soon as any tracked call still has this call as a
                        // child. In that case nothing is routed.
                        for (CallInfo item : manager.calls) {
                            if (!item.children.isEmpty()) {
                                boolean match = false;
                                for (CallInfo c : item.children) {
                                    if (c.call.equals(call)) {
                                        match = true;
                                        break;
                                    }
                                }
                                if (match) {
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (found) return;

                        // Gets or creates the entry for the split-off call so that routeCall
                        // always receives a CallInfo.
                        CallInfo call1 = CallInfo.findByCall(call, manager.calls);
                        if (call1 == null) {
                            call1 = CallInfo.getOrAdd(call, manager.calls);
                        }
                        // The split-off call is shown, and this listener is swapped for a fresh
                        // one, so the number of registered callbacks stays the same.
                        manager.routeCall(call1);
                        if (call1.call != null) {
                            call1.call.unregisterCallback(this);
                            CallEventListener callback = new CallEventListener(0, manager);
                            call1.call.registerCallback(callback);
                        }
                    }
                }
                break;
            }
            default:
                super.onParentChanged(call, newParent);
                break;
        }
    }

    @Override
    public final void onPostDialWait(Call call, String remainingPostDialSequence) {
        switch (kind) {
            case 0:
                super.onPostDialWait(call, remainingPostDialSequence);
                break;
            default:
                super.onPostDialWait(call, remainingPostDialSequence);
                break;
        }
    }

    @Override
    public final void onStateChanged(Call call, int state) {
        switch (kind) {
            case 0: {
                super.onStateChanged(call, state);
                CallManager manager = (CallManager) target;
                // Only calls already tracked are handled; a state change for an untracked call is
                // ignored. showCall both routes the call and refreshes the notification.
                CallInfo info = CallInfo.findByCall(call, manager.calls);
                if (info != null) {
                    manager.showCall(info, true);
                    // Once active, the audio actions queued for a starting call run now.
                    if (state == Call.STATE_ACTIVE) {
                        PhoneCallTracker tracker = PhoneCallTracker.INSTANCE;
                        App app = App.appInstance;
                        CallUtils.getPhoneNumber(info);
                        tracker.checkPendingCalls();
                    }
                }
                break;
            }
            default:
                super.onStateChanged(call, state);
                // Every state other than ringing stops the broadcaster's vibrator.
                if (state != Call.STATE_RINGING) {
                    Vibrator vibrator = ((CallBroadcaster) target).vibrator;
                    if (vibrator != null) {
                        vibrator.cancel();
                    }
                }

                // Every state on this path, ringing included, is broadcast with action
                // "action_call" and the int state under the "data" extra; receivers must read
                // those exact keys.
                Intent intent = new Intent("action_call");
                intent.putExtra("data", state);

                ((CallBroadcaster) target).context.sendBroadcast(intent);
                break;
        }
    }
}
