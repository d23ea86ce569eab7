/*
 * Routes clicks from the call screen's controls to call actions by comparing the clicked view with
 * the owning OutgoingCallFragment's view fields in turn, so only the first matching branch runs.
 * Actions go to the shared CallService instance (mute, audio route), to the telecom Call inside
 * the fragment's CallInfo (hold, unhold, disconnect) or to fragment helpers (keypad, call list,
 * merge, info dialog). After each toggle, updateButtonState gets a slot number and the new state.
 * Each branch catches and prints its own exceptions rather than throwing them out of onClick.
 */
package app.calls2;

import android.content.Intent;
import android.os.Handler;
import android.telecom.Call;
import android.view.View;

import com.mireria.icaller.ContactSearchActivity;
import com.mireria.icaller.Dialermodule.CallService;

import app.util.CallUtils;
import app.calls.ActivityInitializer;
import app.calls.DialerKeypadView;

public final class CallButtonListener implements View.OnClickListener {
    public CallButtonListener(OutgoingCallFragment owner) {
        this.owner = owner;

    }

    @Override
    public void onClick(View v) {
        OutgoingCallFragment owner = this.owner;
        boolean off = false;
        // This card toggles microphone mute: the current muted state from CallService decides the
        // new one, and slot 2 gets the same value. For example, muted true leads to
        // setMuted(false) and slot 2 false.
        if (v == owner.endCallCard) {
            try {
                if (CallService.instance.getCallAudioState().isMuted()) {
                    CallService.instance.setMuted(off);
                    owner.updateButtonState(2, off);
                } else {
                    CallService.instance.setMuted(true);
                    owner.updateButtonState(2, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == owner.muteCard) {
            try {
                // needsForeground is cleared before either branch runs, even when the card only
                // opens the call list.
                owner.needsForeground = false;
                // While Bluetooth audio is active, the card opens the call list instead of
                // switching routes.
                if (owner.bluetoothRouteActive) {
                    owner.setCallListVisible(true);
                } else if (CallService.instance != null && CallService.instance.getCallAudioState() != null) {
                    // Route 8 is CallAudioState.ROUTE_SPEAKER and 5 is ROUTE_WIRED_OR_EARPIECE, so
                    // the speaker is switched off when it is on and on otherwise; slot 1 gets the
                    // new speaker state.
                    if (CallService.instance.getCallAudioState().getRoute() == 8) {
                        CallService.instance.setAudioRoute(5);
                        // The broadcast goes out 100 ms after the route request, through a Handler
                        // bound to the clicking thread's looper.
                        new Handler().postDelayed(new SpeakerBroadcastTask(this, 0), 100);
                        owner.updateButtonState(1, off);
                    } else {
                        CallService.instance.setAudioRoute(8);
                        new Handler().postDelayed(new SpeakerBroadcastTask(this, 1), 100);
                        owner.updateButtonState(1, true);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == owner.bluetoothCard) {
            try {
                if (owner.parentActivity != null) {
                    // The keypad view is created once and reused, and is shown only if it is
                    // not already visible.
                    if (owner.keypadView == null) {
                        owner.keypadView = new DialerKeypadView(owner.appContext, owner.rootView);
                        owner.keypadView.listener = owner;
                    }
                    if (!owner.keypadView.keypadShown) {
                        owner.keypadView.showDialer();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == owner.headsetCard) {
            try {
                // A new call is offered only once isConnected is set; addingCall is raised on the
                // parent activity before the contact picker opens.
                if (owner.isConnected) {
                    owner.parentActivity.addingCall = true;
                    try {
                        // pickMode is a static field, so it is assigned before the launch; the
                        // result returns with request code 5000.
                        ContactSearchActivity.pickMode = 13;
                        owner.startActivityForResult(new Intent(owner.getActivity(), ContactSearchActivity.class)
                                .putExtra("is_new_call", true), 5000);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String str = ActivityInitializer.TAG;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (v == owner.keypadCard) {
            try {
                OutgoingCallFragment.mergeCalls(owner);
                String str2 = ActivityInitializer.TAG;
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } else if (v == owner.flagIcon) {
            try {
                owner.showCallList();
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        } else if (v == owner.holdCard) {
            try {
                // This toggles hold and updates slot 3.
                if (owner.call.call.getState() == Call.STATE_HOLDING) {
                    owner.call.call.unhold();
                    owner.updateButtonState(3, false);
                } else {
                    owner.call.call.hold();
                    owner.updateButtonState(3, true);
                }

            } catch (Exception e5) {
                e5.printStackTrace();
            }
        } else if (v == owner.speakerCard) {
            try {
                // With conferenceable calls present, only this call is disconnected and the screen
                // stays; otherwise the hosting activity is finished too. Both paths clear the
                // notification.
                if (owner.call.call.getConferenceableCalls().size() > 0) {
                    owner.call.call.disconnect();
                    CallUtils.clearNotification(owner.appContext);
                } else {
                    int initialState = OutgoingCallFragment.INITIAL_STATE;
                    owner.call.call.disconnect();
                    CallUtils.clearNotification(owner.appContext);
                    owner.requireActivity().finish();
                }
            } catch (Exception e6) {
                e6.printStackTrace();
            }
        } else if (v == owner.iconView) {
            try {
                // The dialog gets the name and number as currently shown in the text views, not as
                // read from the call.
                CallInfoDialogFragment callInfoDialog = new CallInfoDialogFragment(owner.getActivity(),

                        owner.nameView.getText().toString(), owner.numberView.getText().toString());
                callInfoDialog.show(owner.getChildFragmentManager(), callInfoDialog.getTag());
            } catch (Exception e7) {
                e7.printStackTrace();
            }
        } else if (v == owner.extraCard) {
            try {
                // Hides the ad container and resumes the held call, which the popup shows while
                // there is one.
                if (owner.adContainer != null) {
                    owner.adContainer.setVisibility(View.GONE);
                }
                (owner.activeCallFragment != null ? owner.activeCallFragment.call : owner.call).call.unhold();
            } catch (Exception e8) {
                e8.printStackTrace();
            }
        }
    }

    public final OutgoingCallFragment owner;

}
