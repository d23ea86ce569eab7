/*
 * Runs one of many unrelated call-screen, contact and settings jobs, picked by an integer task
 * type, with a single untyped payload that each case casts to the type it expects. Several cases
 * hand work on by posting a new task whose payload is the current task, so the follow-up reaches
 * the original object through payload.payload (types 15→14, 17→16, 21→20). Types 10 and 26 repost
 * the same instance every few milliseconds to animate a slider until it reaches an end. Types 9,
 * 21 and 24 do a lookup and post the result to the main looper instead of touching views
 * themselves. Type 27 and any type not listed do nothing.
 */
package app.call.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;

import app.dispatch.TaskRunnable;

import com.google.android.material.card.MaterialCardView;
import com.mireria.icaller.ActivityFakeCall;
import com.mireria.icaller.ActivitySettingFake;
import com.mireria.icaller.ContactSearchActivity;
import com.mireria.icaller.Dialermodule.Activity.AskPopupActivity;
import com.mireria.icaller.Dialermodule.service.BlockCallService;
import com.mireria.icaller.MainActivity;
import com.mireria.icaller.NewCallInfoActivity.ContactDetailActivity;
import com.mireria.icaller.R;
import com.mireria.icaller.adsworld.App;
import com.mireria.icaller.contact_component.ContactModel;
import com.mireria.icaller.contactadd.AddContactActivity;
import com.mireria.icaller.contactadd.model.PhoneNumber;

import contacts.ContactLookup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import app.calls2.ActionClickListener;
import app.calls2.BackgroundTask;
import app.calls2.BaseCallFragment;

import app.ads.AdManager;
import app.ads.UserPrefs;
import app.calls.ActivityInitializer;
import app.calls.CallInfo;
import app.calls.CallManager;
import app.util.CallUtils;
import app.dialer.ContactInfo;
import app.dialer2.CallScreenView;
import app.dialer2.SlideToAnswerView;
import app.fakecall.CallView;
import history.BitmapLoaderTask;
import app.sidebar.SideIndex;
import app.ui2.FilterTask;
import app.calllog.listeners.CallLogLoaderTask;
import adapters.ContactViewHolder;
import handlers.ImageResultTask;
import app.motion.InterpolatorConstants;
import app.calls2.OutgoingCallFragment;
import animation.ViewAnimator;
import app.util.BitmapUtils;
import app.call.util.CallAnswerer;
import session.CallSession;

/**
 * Both fields are final, so one instance can be posted again and again with the same job and
 * target; the slider cases rely on this when they repost themselves.
 */
public final class CallUiTask implements Runnable {
    /**
     * Target of the job. Its runtime class must match the cast used by the case for taskType. For
     * types 14, 16 and 20 it is another CallUiTask, and the real target is that task's own
     * payload.
     */
    public final Object payload;
    /**
     * Selects the switch case in run(); values 7 to 28 are handled, with 27 doing nothing.
     */
    public final int taskType;


    /**
     * The cases that touch views must run on the main thread, as Android requires. Types 9, 21 and
     * 24 only touch views through the tasks they post to the main looper. Types 15 and 17 use new
     * Handler(), so they must run on a thread that has a Looper.
     */
    @Override
    public void run() {
        switch (taskType) {
            case 7: {
                // The typed number is copied into a builder so random digits can be appended to it
                // when the field is empty.
                StringBuilder digits = new StringBuilder(((ActivitySettingFake) payload).numberInput.getText().toString());
                if (digits.length() == 0) {

                    // With no number typed, eight random digits are appended, each from
                    // nextInt(10) and so in 0 to 9. The result is always eight characters, for
                    // example "40718253", and a leading zero is kept because the digits are
                    // handled as text.
                    for (int i = 0; i < 8; i++) {
                        Random random = new Random();
                        int rand = random.nextInt(10);
                        digits.append(rand);

                    }
                }
                // FLAG_ACTIVITY_NEW_TASK is added before the fake-call screen starts. The number
                // travels as the "num" extra and the fixed status 2 as the "status" extra.
                Intent intent = new Intent(((ActivitySettingFake) payload), ActivityFakeCall.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("num", digits.toString());
                intent.putExtra("status", 2);
                ((ActivitySettingFake) payload).startActivity(intent);
                break;
            }
            // Ends a contact search. The activity's search thread reference is cleared first, so
            // the activity no longer holds the finished thread, and then the result list is
            // published.
            case 8:
                ((ContactSearchActivity) ((FilterTask)payload).target).searchThread = null;
                // An empty query that produced no matches is treated as showing everything: the
                // whole source list is copied into the result. A non-empty query with no matches
                // publishes an empty list.
                if (((FilterTask)payload).result.isEmpty() && ((FilterTask)payload).query.isEmpty()) {
                    ((FilterTask)payload).result.addAll(((FilterTask)payload).source);
                }
                ((ContactSearchActivity) ((FilterTask)payload).target).publishContacts(((FilterTask)payload).result);
                break;
            // Loads the call log for AskPopupActivity's static phoneNumber over one month back to
            // now, then hands the list to a TaskRunnable of type 23 on the main looper.
            case 9:
                try {
                    // The window runs from CallUtils.getMonthsAgoMillis(1) to the current Calendar
                    // time. Both values are in milliseconds.
                    ArrayList serverDatum = ((AskPopupActivity) payload).contactResolver.getCallLogs(AskPopupActivity.phoneNumber, CallUtils.getMonthsAgoMillis(1), Calendar.getInstance().getTimeInMillis());
                    // A Handler bound to the main looper is made here, so the result reaches the
                    // UI thread whatever thread runs this case.
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 23,serverDatum));
                } catch (Exception e) {
                }
                break;

            // Binds the call fragment's views, sets the animators and click handlers, and then
            // starts the call UI. It does nothing if the fragment's root view is not inflated yet.
            case 11:
                try {
                    // Every findViewById below reads from rootView, so without this check each
                    // lookup would throw. In that case the whole setup is skipped and nothing is
                    // retried here.
                    if (((BackgroundTask) payload).fragment.rootView != null) {
                        ((BackgroundTask) payload).fragment.setCallFrame(((BackgroundTask) payload).fragment,((FrameLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.progress)));
                        ((BackgroundTask) payload).fragment.timerView = ((Chronometer) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.chronometer));
                        ((BackgroundTask) payload).fragment.contentLayout = ((RelativeLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.content));
                        ((BackgroundTask) payload).fragment.detailView = ((TextView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.sim_name));
                        ((BackgroundTask) payload).fragment.adFrame = (FrameLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.ballFrame);
                        ((BackgroundTask) payload).fragment.nameView = (TextView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.textView5);
                        ((BackgroundTask) payload).fragment.numberView = (TextView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.textView7);

                        ((BackgroundTask) payload).fragment.avatarView = ((ImageView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.user_img));
                        ((BackgroundTask) payload).fragment.holdIcon = ((ImageView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.imagespecker));
                        ((BackgroundTask) payload).fragment.muteIcon = ((ImageView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.imagehold));
                        ((BackgroundTask) payload).fragment.speakerIcon = ((ImageView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.imagemute));
                        ((BackgroundTask) payload).fragment.actionIcon = ((ImageView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.imageView9));

                        ((BackgroundTask) payload).fragment.letterView = ((TextView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.textView));
                        ((BackgroundTask) payload).fragment.initialView = ((TextView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.textView1));
                        ((BackgroundTask) payload).fragment.setSpeakerCard(((BackgroundTask) payload).fragment,((MaterialCardView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.decline)));
                        ((BackgroundTask) payload).fragment.setDialpadCard(((BackgroundTask) payload).fragment,((MaterialCardView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.card_dialer)));
                        ((BackgroundTask) payload).fragment.setHeadsetCard(((BackgroundTask) payload).fragment,((MaterialCardView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.card_add_call)));
                        ((BackgroundTask) payload).fragment.setContactCard(((BackgroundTask) payload).fragment,((MaterialCardView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.card_merge_call)));
                        ((BackgroundTask) payload).fragment.setEndCallCard(((BackgroundTask) payload).fragment,((MaterialCardView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.card_mute)));
                        ((BackgroundTask) payload).fragment.setHoldCard(((BackgroundTask) payload).fragment,((MaterialCardView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.card_hold)));
                        ((BackgroundTask) payload).fragment.setMuteCard(((BackgroundTask) payload).fragment,((MaterialCardView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.card_speaker)));
                        ((BackgroundTask) payload).fragment.setKeypadCard(((BackgroundTask) payload).fragment,((MaterialCardView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.card_swap)));
                        ((BackgroundTask) payload).fragment.setPipVisibleLayout(((BackgroundTask) payload).fragment,((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.full_scrren_view)));
                        ((BackgroundTask) payload).fragment.setPipLayoutContainer(((BackgroundTask) payload).fragment,((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.pip_liner_layout)));
                        ((BackgroundTask) payload).fragment.iconView = ((ImageView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.img_callinfo));
                        ((BackgroundTask) payload).fragment.flagIcon = ((ImageView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.img_calllist));
                        ((BackgroundTask) payload).fragment.setDropDownIcon(((BackgroundTask) payload).fragment,(((ImageView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.drop_down))));
                        ((BackgroundTask) payload).fragment.setStatusText(((BackgroundTask) payload).fragment,((TextView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.number_box)));
                        ((BackgroundTask) payload).fragment.durationView = ((Chronometer) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.pip_chronometer));
                        ((BackgroundTask) payload).fragment.subtitleView = ((TextView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.pip_name));
                        ((BackgroundTask) payload).fragment.secondaryNameView = ((TextView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.pip_number));
                        ((BackgroundTask) payload).fragment.setPipLayout(((BackgroundTask) payload).fragment,(((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.block_lay))));

                        ((BackgroundTask) payload).fragment.setHoldOutline(((BackgroundTask) payload).fragment,((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.headset_circle)));
                        LinearLayout speakerCircleOpt = (LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.speaker_circle_opt);
                        ((BackgroundTask) payload).fragment.skipUnusedButton(((BackgroundTask) payload).fragment);
                        ((BackgroundTask) payload).fragment.setSpeakerOutline(((BackgroundTask) payload).fragment,((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.bluetooth_circle_opt)));
                        ((BackgroundTask) payload).fragment.setMergeOutline(((BackgroundTask) payload).fragment,(((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.headset_circle_opt))));


                        ((BackgroundTask) payload).fragment.setControlsLayout(((BackgroundTask) payload).fragment,((RelativeLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.rel_bottom)));
                        ((BackgroundTask) payload).fragment.statusView = ((AppCompatTextView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.txt_firstname));
                        ((BackgroundTask) payload).fragment.statusLabelView = ((AppCompatTextView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.txt_secname));
                        ((BackgroundTask) payload).fragment.callTimerView = ((Chronometer) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.txt_firstcallstatus));
                        Chronometer secondCallStatus = (Chronometer) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.txt_seccallstatus);
                        ((BackgroundTask) payload).fragment.dialingTimerView = ((Chronometer) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.txt_addcallstatus));

                        ((BackgroundTask) payload).fragment.subLabelView = ((AppCompatTextView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.txt_addcallname));
                        ((BackgroundTask) payload).fragment.connectedLayout = ((RelativeLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.rel_seccall));
                        ((BackgroundTask) payload).fragment.dialingLayout = ((RelativeLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.rel_addcall));
                        ((BackgroundTask) payload).fragment.actionsLayout = ((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.ll_regular));
                        ((BackgroundTask) payload).fragment.bottomLayout = ((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.ll_twocall));

                        ((BackgroundTask) payload).fragment.setSpeakerLayout(((BackgroundTask) payload).fragment,((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.linearLayout)));
                        ((BackgroundTask) payload).fragment.setHoldPanel(((BackgroundTask) payload).fragment,((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.ll_swap)));
                        ((BackgroundTask) payload).fragment.setSingleCallLayout(((BackgroundTask) payload).fragment,((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.linearLayout2)));
                        LinearLayout linearLayout3 = (LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.linearLayout3);
                        ((BackgroundTask) payload).fragment.skipUnusedCard(((BackgroundTask) payload).fragment);

                        LinearLayout linearLayout4 = (LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.linearLayout4);
                        ((BackgroundTask) payload).fragment.skipUnusedIcon(((BackgroundTask) payload).fragment);


                        ((BackgroundTask) payload).fragment.setConferenceLayout(((BackgroundTask) payload).fragment,(((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.linearLayout5))));
                        ((BackgroundTask) payload).fragment.setKeypadButton(((BackgroundTask) payload).fragment,(((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.linearLayout6))));
                        ((BackgroundTask) payload).fragment.setContactLayout(((BackgroundTask) payload).fragment,(((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.linearLayout9))));
                        CardView callListCard = (CardView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.card_call_list);

                        ((BackgroundTask) payload).fragment.setHeadsetLayout(((BackgroundTask) payload).fragment,(((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.headset_layout))));
                        LinearLayout bottomPart = (LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.bottomPart);
                        ((BackgroundTask) payload).fragment.skipUnusedLayout(((BackgroundTask) payload).fragment);

                        LinearLayout firstMenu = (LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.ll_firstmenu);
                        ((BackgroundTask) payload).fragment.skipUnusedPanel(((BackgroundTask) payload).fragment);

                            ((BackgroundTask) payload).fragment.setConferenceFrame(((BackgroundTask) payload).fragment,(((FrameLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.user_img_frame_layout))));


                        ((BackgroundTask) payload).fragment.setCallListViewField(((BackgroundTask) payload).fragment,(((View) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.speakerOptView))));
                        ((BackgroundTask) payload).fragment.getOverlayView(((BackgroundTask) payload).fragment).setOnClickListener(new ActionClickListener(this));
                        ((BackgroundTask) payload).fragment.setSpeakerButton(((BackgroundTask) payload).fragment,(((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.speaker_opt))));
                        ((BackgroundTask) payload).fragment.setEarpieceButton(((BackgroundTask) payload).fragment,(((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.bluetooth_opt))));

                        ((BackgroundTask) payload).fragment.setSpeakerButtonLayout(((BackgroundTask) payload).fragment,(((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.headset_opt))));

                        // The animator is built from cards that the setter calls above have stored
                        // on the fragment. It must stay after those calls.
                        ViewAnimator animator = new ViewAnimator(
                                ((BackgroundTask) payload).fragment.getEndCallCard(((BackgroundTask) payload).fragment), ((BackgroundTask) payload).fragment.iconView,
                                ((BackgroundTask) payload).fragment.flagIcon, ((BackgroundTask) payload).fragment.getMuteCard(((BackgroundTask) payload).fragment),
                                ((BackgroundTask) payload).fragment.getExtraCard(((BackgroundTask) payload).fragment), ((BackgroundTask) payload).fragment.getSpeakerCard(((BackgroundTask) payload).fragment),
                                ((BackgroundTask) payload).fragment.getBluetoothCard(((BackgroundTask) payload).fragment),
                                ((BackgroundTask) payload).fragment.getHeadsetCard(((BackgroundTask) payload).fragment),
                                ((BackgroundTask) payload).fragment.getKeypadCard(((BackgroundTask) payload).fragment),
                                ((BackgroundTask) payload).fragment.getHoldCard(((BackgroundTask) payload).fragment));
                        // Scale, timings and both interpolators are all configured before the click
                        // listener binds them to the views.
                        animator.applyScale();
                        // Push and release timings are applied as a pair so the press-in and
                        // press-out phases both have their own durations.
                        animator.applyPushDuration();
                        animator.applyReleaseDuration();
                        animator.setPushInterpolator(InterpolatorConstants.accelerateDecelerate);
                        animator.setReleaseInterpolator(InterpolatorConstants.accelerateDecelerate);
                        // The click listener comes from OutgoingCallFragment for this fragment.
                        // The speaker, Bluetooth and layout views below use the fragment itself as
                        // their listener instead.
                        animator.setOnClickListener(OutgoingCallFragment.newOutgoingListener(((BackgroundTask) payload).fragment));
                        ((BackgroundTask) payload).fragment.getSpeakerButton(((BackgroundTask) payload).fragment).setOnClickListener(((BackgroundTask) payload).fragment);
                        ((BackgroundTask) payload).fragment.getBluetoothButton(((BackgroundTask) payload).fragment).setOnClickListener(((BackgroundTask) payload).fragment);

                        ((BackgroundTask) payload).fragment.getBluetoothSwitchLayout(((BackgroundTask) payload).fragment).setOnClickListener(((BackgroundTask) payload).fragment);
                        ((BackgroundTask) payload).fragment.getEndCallLayout(((BackgroundTask) payload).fragment).setOnClickListener(((BackgroundTask) payload).fragment);

                        ((BackgroundTask) payload).fragment.getBluetoothLayout(((BackgroundTask) payload).fragment).setOnClickListener(((BackgroundTask) payload).fragment);
                        ((BackgroundTask) payload).fragment.getHeadsetLayout(((BackgroundTask) payload).fragment).setOnClickListener(((BackgroundTask) payload).fragment);
                        ((BackgroundTask) payload).fragment.start2(((BackgroundTask) payload).fragment.call);
                        // Once the views are wired, the call is started, a wake lock is taken and
                        // the state and audio route are shown. Then the "CallAudioRouteChanged"
                        // receiver is registered and any pending call is handled. The receiver
                        // needs the audio views bound above before it can show route changes.
                        BaseCallFragment.acquireWakeLock();
                        ((BackgroundTask) payload).fragment.updateState(((BackgroundTask) payload).fragment.call);
                        ((BackgroundTask) payload).fragment.refreshAudioState();
                        ((BackgroundTask) payload).fragment.registerReceiver(new IntentFilter("CallAudioRouteChanged"));
                        ((BackgroundTask) payload).fragment.handlePendingCall();
                        // The three saved audio values in BlockCallService are set back to -1
                        // after setup. They are reset only when the setup gets this far without an
                        // exception.
                        BlockCallService.ringerMode = -1;
                        BlockCallService.ringVolume = -1;
                        BlockCallService.musicVolume = -1;


                    }
                } catch (Exception e) {
                    // Any exception during setup is only printed. The steps after the failing line
                    // are skipped, so the fragment can be left partly bound.
                    e.printStackTrace();
                }
                break;
            // Closes the ask popup when the "Servicecallonoff" preference is 0. A missing key also
            // reads as 0 because that is the default passed to getInt.
            case 12: {
                UserPrefs preferenceManager = new UserPrefs((Context) payload);
                // Any non-zero value leaves the popup open.
                if (preferenceManager.prefs.getInt("Servicecallonoff", 0) == 0) {
                    // The static reference is cleared after finish() so a later run does not
                    // finish the same activity twice. If it is already null, the case does
                    // nothing.
                    if (CallManager.askPopupActivity != null) {
                        CallManager.askPopupActivity.finish();
                        CallManager.askPopupActivity = null;
                    }
                }


                break;
            }

            case 13: {
                // The payload is a TaskRunnable carrying the CallManager as its first argument and
                // the call as its second. The call is added to that manager's timer session.
                CallSession timerHandler = ((CallManager) ((TaskRunnable) payload).firstArg).timerHandler;
                CallInfo finalCall = (CallInfo) ((TaskRunnable) payload).secondArg;
                // A null call is ignored, so the session only ever receives non-null calls from
                // here.
                if (finalCall != null) {
                    if (finalCall != null) {
                        timerHandler.addCall(finalCall);
                    }
                }
                break;
            }
            // Second half of a delayed headset press. The payload is the type 15 task, whose own
            // payload is the MediaController, and only an ACTION_UP for KEYCODE_HEADSETHOOK is
            // sent to it.
            case 14:
                ((MediaController) ((CallUiTask) payload).payload).dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
                break;
            case 15:
                // Waits 400 ms and then runs type 14 with this task as payload. The
                // MediaController therefore has to be this task's payload.
                new Handler().postDelayed(new CallUiTask(14, this), 400);
                break;
            // Sends a full headset-hook press through the AudioManager held by the type 17 task:
            // ACTION_DOWN and then ACTION_UP. The order matters, because a press is a down event
            // followed by an up event.
            case 16: {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
                KeyEvent event1 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK);
                ((AudioManager) ((CallUiTask) payload).payload).dispatchMediaKeyEvent(event);
                ((AudioManager) ((CallUiTask) payload).payload).dispatchMediaKeyEvent(event1);
                break;
            }
            case 17:
                // Same 400 ms delay as type 15, but it leads to type 16. The payload here must be
                // an AudioManager.
                new Handler().postDelayed(new CallUiTask(16, this), 400);
                break;

            // Clears the main activity's exitPending flag. Posted later, this ends the window set
            // by that flag.
            case 18:
                ((MainActivity)payload).exitPending = false;
                break;


            // Shows the loaded call-log avatar in place of the letter placeholders. The same
            // bitmap goes into both the small and the large image view.
            case 19:
                ((CallLogLoaderTask)payload).activity.letterText.setVisibility(View.GONE);
                ((CallLogLoaderTask)payload).activity.firstCharacterText.setVisibility(View.GONE);
                ((CallLogLoaderTask)payload).activity.userImage.setImageBitmap(((CallLogLoaderTask)payload).activity.callLogItem.avatar);
                ((CallLogLoaderTask)payload).activity.userImageLarge.setImageBitmap(((CallLogLoaderTask)payload).activity.callLogItem.avatar);
                break;
            // Shows the photo that type 21 stored on the contact model in both image views and
            // hides the two letter placeholders.
            case 20:
                // The payload is the task that loaded the image; its payload is the activity
                ((ContactDetailActivity) ((CallUiTask) payload).payload).letterView.setVisibility(View.GONE);
                ((ContactDetailActivity) ((CallUiTask) payload).payload).firstCharView.setVisibility(View.GONE);
                ((ContactDetailActivity) ((CallUiTask) payload).payload).userImage.setImageBitmap(((ContactDetailActivity) ((CallUiTask) payload).payload).contactModel.getUserImage());
                ((ContactDetailActivity) ((CallUiTask) payload).payload).userAvatar.setImageBitmap(((ContactDetailActivity) ((CallUiTask) payload).payload).contactModel.getUserImage());
                break;
            case 21: {
                // The photo is looked up by the activity's displayed number, off the views, so the
                // views are updated by a separate posted task.
                Bitmap userImage = BitmapUtils.loadContactPhoto(((ContactDetailActivity)payload).displayNumber);

                // If no photo is found, the model is left unchanged, nothing is posted and the
                // letter placeholders stay visible.
                if (userImage != null) {
                    ((ContactDetailActivity)payload).contactModel.setUserImagePresentChecked(true);
                    ((ContactDetailActivity)payload).contactModel.setUserImage(userImage);

                    // Posts type 20 with this task as payload, so that task reaches the activity
                    // through payload.payload. The main-looper Handler makes sure the view changes
                    // run on the UI thread.
                    new Handler(Looper.getMainLooper()).post(new CallUiTask(20, this));
                }
                break;
            }
            case 22:
                // Glide loads the contact's avatar with a circle crop into the holder's image
                // view, which is then made visible. The between field holds the data and the end
                // field holds the view holder.
                Glide.with(App.instance).load(((ContactInfo)((BitmapLoaderTask)payload).between).avatar).circleCrop().into(((app.dialer.ContactViewHolder)((BitmapLoaderTask)payload).end).avatarImage);
                ((app.dialer.ContactViewHolder)((BitmapLoaderTask)payload).end).avatarImage.setVisibility(View.VISIBLE);
                break;
            // Puts the model's bitmap into the holder's image and hides its letter text. It uses
            // the contact-list holder from the adapters package, not the dialer holder used by
            // type 22.
            case 23:
                ((ContactViewHolder)((BitmapLoaderTask)payload).end).userImage.setImageBitmap(((ContactModel)((BitmapLoaderTask)payload).between).getUserImage());
                ((ContactViewHolder)((BitmapLoaderTask)payload).end).letterText.setVisibility(View.GONE);
                break;
            case 24: {
                // Uses the value of the contact's first phone number, so the contact is expected
                // to have at least one number.
                Bitmap mUserImage = BitmapUtils.loadContactPhoto(((PhoneNumber) ((AddContactActivity)payload).contact.getContactNumber().get(0)).getValue());
                // The bitmap is posted as an ImageResultTask even when it is null, so the receiver
                // has to handle a missing photo.
                new Handler(Looper.getMainLooper()).post(new ImageResultTask(this, 0,mUserImage));
                break;
            }
            case 25: {
                // The contact found for the caller name is passed as obj with what = 1 to the
                // view's own handler. Whatever thread that handler belongs to receives the lookup
                // result there.
                Message message = new Message();
                message.what = 1;
                message.obj = ContactLookup.findContact(((CallView)payload).getContext(), ((CallView)payload).callerName);
                ((CallView)payload).handler.sendMessage(message);
                break;
            }
            // One frame of the slide-to-answer animation. Each frame moves the thumb half of the
            // remaining distance, at least 20 px, and reposts itself every 15 ms until an end is
            // reached.
            case 26:
                if (((SlideToAnswerView) payload).shouldAnswer) {
                    // Forward step: half the gap to the right edge, raised to 20 if smaller. With
                    // width 600, button 100 and offset 0, the offsets go 300, 450, then 525, which
                    // is clamped to 500.
                    int scrollStep = (((SlideToAnswerView) payload).getWidth() - ((SlideToAnswerView) payload).dragOffset) / 2;
                    int currentThumbX;
                    // The 20 px floor keeps the thumb moving near the end, where halving alone
                    // would give steps of 0 or 1 px and the animation would not finish.
                    if (scrollStep >= 20)
                        currentThumbX = scrollStep;
                    else
                        currentThumbX = 20;
                    ((SlideToAnswerView) payload).dragOffset = (((SlideToAnswerView) payload).dragOffset + currentThumbX);
                    // The track ends at width minus buttonSize so the button stays fully inside
                    // the view.
                    if (((SlideToAnswerView) payload).dragOffset >= ((SlideToAnswerView) payload).getWidth() - ((SlideToAnswerView) payload).buttonSize) {
                        ((SlideToAnswerView) payload).dragOffset = ((SlideToAnswerView) payload).getWidth() - ((SlideToAnswerView) payload).buttonSize;
                        ((SlideToAnswerView) payload).updateSlider();
                        // Only when a listener is set: if its call state is null, an "action_call"
                        // broadcast with data 4 is sent, and the offset is then reset to 0. The
                        // listener is cast to CallScreenView, so it has to be one.
                        if (((SlideToAnswerView) payload).callResultListener != null) {
                            if (((CallScreenView) ((SlideToAnswerView) payload).callResultListener).callState == null) {
                                Context context = ((CallScreenView) ((SlideToAnswerView) payload).callResultListener).getContext();
                                Intent intent = new Intent("action_call");
                                intent.putExtra("data", 4);
                                context.sendBroadcast(intent);
                            }
                            ((SlideToAnswerView) payload).dragOffset = 0;
                        }
                    } else {
                        ((SlideToAnswerView) payload).updateSlider();
                        ((SlideToAnswerView) payload).handler.postDelayed(this, 15);
                    }
                } else {
                    // Backward step when not answering: half the current offset, at least 20. From
                    // 300 the offsets go 150, 75, 38, 18, then −2, which is clamped to 0.
                    int scrollStep = ((SlideToAnswerView) payload).dragOffset / 2;
                    int currentThumbX;
                    if (scrollStep >= 20)
                        currentThumbX = scrollStep;
                    else
                        currentThumbX = 20;
                    ((SlideToAnswerView) payload).dragOffset = (((SlideToAnswerView) payload).dragOffset - currentThumbX);
                    // The offset never stays below 0. Reaching 0 stops the reposting.
                    if (((SlideToAnswerView) payload).dragOffset <= 0) {
                        ((SlideToAnswerView) payload).dragOffset = 0;
                        ((SlideToAnswerView) payload).updateSlider();
                    } else {
                        ((SlideToAnswerView) payload).updateSlider();
                        ((SlideToAnswerView) payload).handler.postDelayed(this, 15);
                    }
                }

                break;
            // Same slide animation for the app.calls2 slider, but it reposts every 1 ms and
            // answers the call itself at the end.
            case 10:
                // isSlideComplete chooses between the forward path, toward answering, and the path
                // back to 0. The step is half the remaining distance with a 20 px floor, as in
                // type 26.
                if (((app.calls2.SlideToAnswerView) payload).isSlideComplete) {
                    int scrollStep = (((app.calls2.SlideToAnswerView) payload).getWidth() - ((app.calls2.SlideToAnswerView) payload).slideToPosition) / 2;
                    int currentThumbX;
                    if (scrollStep >= 20)
                        currentThumbX = scrollStep;
                    else
                        currentThumbX = 20;
                    ((app.calls2.SlideToAnswerView) payload).slideToPosition = (((app.calls2.SlideToAnswerView) payload).slideToPosition + currentThumbX);
                    // At the end of the track the call is answered, isAnswered is set, the
                    // position is clamped and drawn, the owner's activity is sent back and then
                    // the position is reset to 0.
                    if (((app.calls2.SlideToAnswerView) payload).slideToPosition >= ((app.calls2.SlideToAnswerView) payload).getWidth() - ((app.calls2.SlideToAnswerView) payload).buttonSize) {
                        CallInfo incomingCall = AdManager.incomingCall;
                        CallInfo mCall = ((app.calls2.SlideToAnswerView) payload).owner.call;
                        // The owner's call is answered directly only when both the wrapper and its
                        // call object exist. Otherwise the fallback is used with a null call.
                        if (mCall != null && mCall.call != null) {
                            CallAnswerer.answerIncomingCall(((app.calls2.SlideToAnswerView) payload).owner.appContext, mCall.call);
                        } else {
                            CallAnswerer.answerCallFallback(((app.calls2.SlideToAnswerView) payload).owner.appContext, null);
                        }
                        // isAnswered is set only once. Later completions skip this block.
                        if (!((app.calls2.SlideToAnswerView) payload).owner.isAnswered) {
                            String currentAction = ActivityInitializer.currentAction;
                            ((app.calls2.SlideToAnswerView) payload).owner.isAnswered = true;
                        }
                        ((app.calls2.SlideToAnswerView) payload).slideToPosition = ((app.calls2.SlideToAnswerView) payload).getWidth() - ((app.calls2.SlideToAnswerView) payload).buttonSize;
                        ((app.calls2.SlideToAnswerView) payload).updateSlidePosition();
                        ((app.calls2.SlideToAnswerView) payload).owner.getActivity().onBackPressed();

                        ((app.calls2.SlideToAnswerView) payload).slideToPosition = 0;
                    } else {
                        ((app.calls2.SlideToAnswerView) payload).updateSlidePosition();
                        ((app.calls2.SlideToAnswerView) payload).slideHandler.postDelayed(this, 1);
                    }
                } else {
                    // Return path: e.g. a position of 100 gives steps of 50, 25 and then 20,
                    // ending at 5, after which a 20 px step takes it below 0 and it is clamped.
                    int scrollStep = (((app.calls2.SlideToAnswerView) payload).slideToPosition / 2);
                    int currentThumbX;
                    if (scrollStep >= 20)
                        currentThumbX = scrollStep;
                    else
                        currentThumbX = 20;
                    ((app.calls2.SlideToAnswerView) payload).slideToPosition = (((app.calls2.SlideToAnswerView) payload).slideToPosition - currentThumbX);
                    // The animation stops as soon as the position reaches 0 or below.
                    if (((app.calls2.SlideToAnswerView) payload).slideToPosition <= 0) {
                        ((app.calls2.SlideToAnswerView) payload).slideToPosition = 0;
                        ((app.calls2.SlideToAnswerView) payload).updateSlidePosition();
                    } else {
                        ((app.calls2.SlideToAnswerView) payload).updateSlidePosition();
                        ((app.calls2.SlideToAnswerView) payload).slideHandler.postDelayed(this, 1);
                    }
                }
                break;
            // Auto-hide for the side index's letter bubble, run as a delayed job.
            case 28:
                // While a touch is in progress, the bubble is left as it is. Otherwise it is
                // hidden and the index's pending auto-hide is removed.
                if (!((SideIndex) payload).isTouching) {

                    // setBubbleVisible(false) is called only when the bubble is visible, so a
                    // bubble that is already hidden is left alone.
                    if (((SideIndex) payload).bubble.getVisibility() == View.VISIBLE) {
                        ((SideIndex) payload).setBubbleVisible(false);
                    }
                    ((SideIndex) payload).indexList.removeCallbacks((SideIndex) payload);
                }
                break;
            // Type 27 is handled as a no-op. Any type value without a case also leaves run()
            // without doing anything.
            case 27:
                break;

        }
    }

    /**
     * Nothing checks here that payload fits taskType. A mismatch shows up only when run() casts
     * it, as a ClassCastException, and only types 9 and 11 catch exceptions.
     */
    public CallUiTask(int taskType, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
    }
}
