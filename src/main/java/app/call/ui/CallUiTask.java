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

import app.dispatch.TaskRunnable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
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

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import app.calls2.ActionClickListener;
import app.calls2.BackgroundTask;
import app.calls2.BaseCallFragment;
import incall.SwipeAnswerView;

import net.selnofen.s_2;
import za.b_2;

import app.ads.AdManager;
import app.ads.UserPrefs;
import app.calls.ActivityInitializer;
import app.calls.CallInfo;
import app.calls.CallManager;
import app.dialer.CallUtils;
import app.dialer.ContactInfo;
import dialer.DialerViewHolder;
import app.dialer2.CallScreenView;
import slider.SlideToAnswerView;
import app.fakecall.CallView;
import history.BitmapLoaderTask;
import app.sidebar.SideIndex;
import app.ui2.FilterTask;
import app.calllog.listeners.CallLogLoaderTask;
import adapters.ContactViewHolder;
import handlers.ImageResultTask;
import effects.InterpolatorConstants;
import animation.ViewAnimator;
import bitmaps.BitmapUtils;
import telephony.CallAnswerer;
import threading.Context2;
import session.CallSession;

/**
 * A single Runnable that chooses its work from taskType. Each branch casts payload to one fixed
 * type, and some branches post tasks that wrap this task again.
 */
public final class CallUiTask implements Runnable {
    public final Object payload;
    public final int taskType;


    @Override
    public void run() {
        switch (taskType) {
            case 0:
                // The listener is checked and called while holding the same lock, so the check and
                // the call happen as one step.
                synchronized (((MessageRemoveListener) payload).lock) {
                    if (((MessageRemoveListener) payload).listener != null) {
                        ((RemovalCallback) ((MessageRemoveListener) payload).listener).onRemoved();
                    }
                }
                break;
            case 1: {
                k6.k_2 tracker = (k6.k_2) payload;
                tracker.c = false;
                if (((BottomSheetBehavior) tracker.b).M != null && ((BottomSheetBehavior) tracker.b).M.g()) {
                    tracker.a(tracker.d);
                } else if (((BottomSheetBehavior) tracker.b).L == BottomSheetBehavior.STATE_SETTLING) {
                    ((BottomSheetBehavior) tracker.b).D(tracker.d);
                }
                break;
            }
            case 2:
                ((ThreadLocal) ((Context2) payload).threadFlag).set(Boolean.TRUE);
                break;
            case 3: {
                ua.d_2 callback = ((ta.d_2) payload).G;
                if (callback != null) {
                    callback.p();
                }
                break;
            }

            case 7: {
                StringBuilder digits = new StringBuilder(((ActivitySettingFake) payload).numberInput.getText().toString());
                // An empty number field is replaced by 8 random digits, each 0 to 9, so the fake
                // call always has a number to show.
                if (digits.length() == 0) {

                    for (int i = 0; i < 8; i++) {
                        Random random = new Random();
                        int rand = random.nextInt(10);
                        digits.append(rand);

                    }
                }
                Intent intent = new Intent(((ActivitySettingFake) payload), ActivityFakeCall.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The extras "num" and "status" are what the fake-call activity reads. Renaming
                // either key breaks it.
                intent.putExtra("num", digits.toString());
                intent.putExtra("status", 2);
                ((ActivitySettingFake) payload).startActivity(intent);
                break;
            }
            case 8:
                ((ContactSearchActivity) ((FilterTask)payload).activity).searchThread = null;
                // When the search found nothing and the query is empty, every contact is shown
                // instead of an empty list.
                if (((FilterTask)payload).results.isEmpty() && ((FilterTask)payload).constraint.isEmpty()) {
                    ((FilterTask)payload).results.addAll(((FilterTask)payload).allContacts);
                }
                ((ContactSearchActivity) ((FilterTask)payload).activity).publishContacts(((FilterTask)payload).results);
                break;
            case 9:
                try {
                    // This fetches entries from one month ago up to now. The result goes to branch
                    // 23 on the main thread. If the fetch throws, nothing is posted.
                    ArrayList serverDatum = ((AskPopupActivity) payload).adHelper.fetchServerData(AskPopupActivity.phoneNumber, CallUtils.getMonthsAgoMillis(1), Calendar.getInstance().getTimeInMillis());
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 23,serverDatum));
                } catch (Exception e) {
                }
                break;

            case 11:
                try {
                    // All view binding is skipped when the root view is not inflated yet. If any
                    // lookup or cast throws, the stack trace is printed and the remaining steps
                    // are skipped.
                    if (((BackgroundTask) payload).fragment.rootView != null) {
                        ((BackgroundTask) payload).fragment.setProgressLayout(((BackgroundTask) payload).fragment,((FrameLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.progress)));
                        ((BackgroundTask) payload).fragment.chronometer = ((Chronometer) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.chronometer));
                        ((BackgroundTask) payload).fragment.contentLayout = ((RelativeLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.content));
                        ((BackgroundTask) payload).fragment.circleImageLayout = ((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.circle_image_view_liner));
                        ((BackgroundTask) payload).fragment.simName = ((TextView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.sim_name));
                        ((BackgroundTask) payload).fragment.ballFrame = (FrameLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.ballFrame);
                        ((BackgroundTask) payload).fragment.textView5 = (TextView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.textView5);
                        ((BackgroundTask) payload).fragment.textView7 = (TextView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.textView7);

                        ((BackgroundTask) payload).fragment.userImage = ((ImageView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.user_img));
                        ((BackgroundTask) payload).fragment.speakerImage = ((ImageView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.imagespecker));
                        ((BackgroundTask) payload).fragment.holdImage = ((ImageView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.imagehold));
                        ((BackgroundTask) payload).fragment.muteImage = ((ImageView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.imagemute));
                        ((BackgroundTask) payload).fragment.imageView9 = ((ImageView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.imageView9));

                        ((BackgroundTask) payload).fragment.textView = ((TextView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.textView));
                        ((BackgroundTask) payload).fragment.textView1 = ((TextView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.textView1));
                        ((BackgroundTask) payload).fragment.setDeclineCard(((BackgroundTask) payload).fragment,((MaterialCardView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.decline)));
                        ((BackgroundTask) payload).fragment.setDialerCard(((BackgroundTask) payload).fragment,((MaterialCardView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.card_dialer)));
                        ((BackgroundTask) payload).fragment.setAddCallCard(((BackgroundTask) payload).fragment,((MaterialCardView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.card_add_call)));
                        ((BackgroundTask) payload).fragment.setMergeCallCard(((BackgroundTask) payload).fragment,((MaterialCardView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.card_merge_call)));
                        ((BackgroundTask) payload).fragment.setMuteCard(((BackgroundTask) payload).fragment,((MaterialCardView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.card_mute)));
                        ((BackgroundTask) payload).fragment.setHoldCard(((BackgroundTask) payload).fragment,((MaterialCardView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.card_hold)));
                        ((BackgroundTask) payload).fragment.setSpeakerCard(((BackgroundTask) payload).fragment,((MaterialCardView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.card_speaker)));
                        ((BackgroundTask) payload).fragment.setSwapCard(((BackgroundTask) payload).fragment,((MaterialCardView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.card_swap)));
                        ((BackgroundTask) payload).fragment.setFullScreenView(((BackgroundTask) payload).fragment,((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.full_scrren_view)));
                        ((BackgroundTask) payload).fragment.setPipLayout(((BackgroundTask) payload).fragment,((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.pip_liner_layout)));
                        ((BackgroundTask) payload).fragment.callInfoIcon = ((ImageView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.img_callinfo));
                        ((BackgroundTask) payload).fragment.flagIcon = ((ImageView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.img_calllist));
                        ((BackgroundTask) payload).fragment.setDropDownIcon(((BackgroundTask) payload).fragment,(((ImageView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.drop_down))));
                        ((BackgroundTask) payload).fragment.setNumberBox(((BackgroundTask) payload).fragment,((TextView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.number_box)));
                        ((BackgroundTask) payload).fragment.pipChronometer = ((Chronometer) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.pip_chronometer));
                        ((BackgroundTask) payload).fragment.pipName = ((TextView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.pip_name));
                        ((BackgroundTask) payload).fragment.pipNumber = ((TextView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.pip_number));
                        ((BackgroundTask) payload).fragment.setBlockLayout(((BackgroundTask) payload).fragment,(((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.block_lay))));

                        ((BackgroundTask) payload).fragment.setHeadsetCircle(((BackgroundTask) payload).fragment,((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.headset_circle)));
                        LinearLayout speakerCircleOpt = (LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.speaker_circle_opt);
                        ((BackgroundTask) payload).fragment.bindSpeakerCircleOpt(((BackgroundTask) payload).fragment);
                        ((BackgroundTask) payload).fragment.setBluetoothCircleOpt(((BackgroundTask) payload).fragment,((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.bluetooth_circle_opt)));
                        ((BackgroundTask) payload).fragment.setHeadsetCircleOpt(((BackgroundTask) payload).fragment,(((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.headset_circle_opt))));


                        ((BackgroundTask) payload).fragment.setBottomLayout(((BackgroundTask) payload).fragment,((RelativeLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.rel_bottom)));
                        ((BackgroundTask) payload).fragment.firstName  = ((AppCompatTextView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.txt_firstname));
                        ((BackgroundTask) payload).fragment.secondName  = ((AppCompatTextView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.txt_secname));
                        ((BackgroundTask) payload).fragment.firstCallStatus  = ((Chronometer) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.txt_firstcallstatus));
                        Chronometer secondCallStatus = (Chronometer) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.txt_seccallstatus);
                        ((BackgroundTask) payload).fragment.addCallStatus  = ((Chronometer) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.txt_addcallstatus));

                        ((BackgroundTask) payload).fragment.addCallName  = ((AppCompatTextView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.txt_addcallname));
                        ((BackgroundTask) payload).fragment.secondCallLayout = ((RelativeLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.rel_seccall));
                        ((BackgroundTask) payload).fragment.addCallLayout = ((RelativeLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.rel_addcall));
                        ((BackgroundTask) payload).fragment.regularLayout = ((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.ll_regular));
                        ((BackgroundTask) payload).fragment.twoCallLayout = ((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.ll_twocall));

                        ((BackgroundTask) payload).fragment.setLinearLayout(((BackgroundTask) payload).fragment,((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.linearLayout)));
                        ((BackgroundTask) payload).fragment.setSwapLayout(((BackgroundTask) payload).fragment,((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.ll_swap)));
                        ((BackgroundTask) payload).fragment.setLinearLayout2(((BackgroundTask) payload).fragment,((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.linearLayout2)));
                        LinearLayout linearLayout3 = (LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.linearLayout3);
                        ((BackgroundTask) payload).fragment.bindLinearLayout3(((BackgroundTask) payload).fragment);

                        LinearLayout linearLayout4 = (LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.linearLayout4);
                        ((BackgroundTask) payload).fragment.bindLinearLayout4(((BackgroundTask) payload).fragment);


                        ((BackgroundTask) payload).fragment.setLinearLayout5(((BackgroundTask) payload).fragment,(((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.linearLayout5))));
                        ((BackgroundTask) payload).fragment.setLinearLayout6(((BackgroundTask) payload).fragment,(((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.linearLayout6))));
                        ((BackgroundTask) payload).fragment.setLinearLayout9(((BackgroundTask) payload).fragment,(((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.linearLayout9))));
                        CardView callListCard = (CardView) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.card_call_list);

                        ((BackgroundTask) payload).fragment.setHeadsetLayout(((BackgroundTask) payload).fragment,(((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.headset_layout))));
                        LinearLayout bottomPart = (LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.bottomPart);
                        ((BackgroundTask) payload).fragment.bindBottomPart(((BackgroundTask) payload).fragment);

                        LinearLayout firstMenu = (LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.ll_firstmenu);
                        ((BackgroundTask) payload).fragment.bindFirstMenu(((BackgroundTask) payload).fragment);

                            ((BackgroundTask) payload).fragment.setUserImageFrame(((BackgroundTask) payload).fragment,(((FrameLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.user_img_frame_layout))));


                        ((BackgroundTask) payload).fragment.setSpeakerOptView(((BackgroundTask) payload).fragment,(((View) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.speakerOptView))));
                        ((BackgroundTask) payload).fragment.getSpeakerOptView(((BackgroundTask) payload).fragment).setOnClickListener(new ActionClickListener(this));
                        ((BackgroundTask) payload).fragment.setSpeakerOpt(((BackgroundTask) payload).fragment,(((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.speaker_opt))));
                        ((BackgroundTask) payload).fragment.setBluetoothOpt(((BackgroundTask) payload).fragment,(((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.bluetooth_opt))));

                        ((BackgroundTask) payload).fragment.setHeadsetOpt(((BackgroundTask) payload).fragment,(((LinearLayout) ((BackgroundTask) payload).fragment.rootView.findViewById(R.id.headset_opt))));

                        ViewAnimator animator = InterpolatorConstants.animate(
                                ((BackgroundTask) payload).fragment.getEndCallCard(((BackgroundTask) payload).fragment), ((BackgroundTask) payload).fragment.callInfoIcon,
                                ((BackgroundTask) payload).fragment.flagIcon, ((BackgroundTask) payload).fragment.getMuteCard(((BackgroundTask) payload).fragment),
                                ((BackgroundTask) payload).fragment.getAddCallCard(((BackgroundTask) payload).fragment), ((BackgroundTask) payload).fragment.getSpeakerCard(((BackgroundTask) payload).fragment),
                                ((BackgroundTask) payload).fragment.getBluetoothCard(((BackgroundTask) payload).fragment),
                                ((BackgroundTask) payload).fragment.getHeadsetCard(((BackgroundTask) payload).fragment),
                                ((BackgroundTask) payload).fragment.getKeypadCard(((BackgroundTask) payload).fragment),
                                ((BackgroundTask) payload).fragment.getHoldCard(((BackgroundTask) payload).fragment));
                        // Scale, fade and slide are all configured, along with both interpolators,
                        // before start. Settings made after start would miss this run.
                        animator.withScale();
                        animator.withFade();
                        animator.withSlide();
                        animator.setStartInterpolator(InterpolatorConstants.INTERPOLATOR);
                        animator.setEndInterpolator(InterpolatorConstants.INTERPOLATOR);
                        animator.start(((BackgroundTask) payload).fragment.getAnimationDuration(((BackgroundTask) payload).fragment));
                        ((BackgroundTask) payload).fragment.getSpeakerButton(((BackgroundTask) payload).fragment).setOnClickListener(((BackgroundTask) payload).fragment);
                        ((BackgroundTask) payload).fragment.getBluetoothButton(((BackgroundTask) payload).fragment).setOnClickListener(((BackgroundTask) payload).fragment);

                        ((BackgroundTask) payload).fragment.getBluetoothSwitchLayout(((BackgroundTask) payload).fragment).setOnClickListener(((BackgroundTask) payload).fragment);
                        ((BackgroundTask) payload).fragment.getEndCallLayout(((BackgroundTask) payload).fragment).setOnClickListener(((BackgroundTask) payload).fragment);

                        ((BackgroundTask) payload).fragment.getBluetoothLayout(((BackgroundTask) payload).fragment).setOnClickListener(((BackgroundTask) payload).fragment);
                        ((BackgroundTask) payload).fragment.getHeadsetLayout(((BackgroundTask) payload).fragment).setOnClickListener(((BackgroundTask) payload).fragment);
                        ((BackgroundTask) payload).fragment.start2(((BackgroundTask) payload).fragment.call);
                        // The wake lock is taken only after the call has been started, and before
                        // the state and audio route are refreshed.
                        BaseCallFragment.acquireWakeLock();
                        ((BackgroundTask) payload).fragment.updateState(((BackgroundTask) payload).fragment.call);
                        ((BackgroundTask) payload).fragment.refreshAudioState();
                        ((BackgroundTask) payload).fragment.registerReceiver(new IntentFilter("CallAudioRouteChanged"));
                        ((BackgroundTask) payload).fragment.handlePendingCall();
                        // These three values are set to -1 only at the end of a successful setup.
                        BlockCallService.ringerMode = -1;
                        BlockCallService.ringVolume = -1;
                        BlockCallService.musicVolume = -1;


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 12: {
                UserPrefs preferenceManager = new UserPrefs((Context) payload);
                // A missing "Servicecallonoff" value reads as 0, so the popup is also closed when
                // the setting was never saved.
                if (preferenceManager.prefs.getInt("Servicecallonoff", 0) == 0) {
                    if (CallManager.askPopupActivity != null) {
                        CallManager.askPopupActivity.finish();
                        // The static reference is cleared so a later run does not finish the same
                        // activity again.
                        CallManager.askPopupActivity = null;
                    }
                }


                break;
            }

            case 13: {
                CallSession timerHandler = ((CallManager) ((TaskRunnable) payload).firstArg).timerHandler;
                CallInfo finalCall = (CallInfo) ((TaskRunnable) payload).secondArg;
                if (finalCall != null) {
                    if (finalCall != null) {
                        timerHandler.addCall(finalCall);
                    }
                }
                break;
            }
            case 14:
                ((MediaController) ((CallUiTask) payload).payload).dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
                break;
            case 15:
                // The payload must be a MediaController. Branch 14 receives this task as its
                // payload and unwraps it 400 ms later to send a headset-hook key-up.
                new Handler().postDelayed(new CallUiTask(14, this), 400);
                break;
            case 16: {
                // A key-down followed by a key-up is sent, so the receiver sees one complete
                // headset-button press.
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
                KeyEvent event1 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK);
                ((AudioManager) ((CallUiTask) payload).payload).dispatchMediaKeyEvent(event);
                ((AudioManager) ((CallUiTask) payload).payload).dispatchMediaKeyEvent(event1);
                break;
            }
            case 17:
                // The payload must be an AudioManager. Branch 16 unwraps it after 400 ms. The
                // no-argument Handler binds to the current thread's Looper, so this branch must
                // run on a thread that has one.
                new Handler().postDelayed(new CallUiTask(16, this), 400);
                break;

            case 18:
                ((MainActivity)payload).exitPending = false;
                break;


            case 19:
                ((CallLogLoaderTask)payload).activity.letterView.setVisibility(View.GONE);
                ((CallLogLoaderTask)payload).activity.firstCharView.setVisibility(View.GONE);
                ((CallLogLoaderTask)payload).activity.userImage.setImageBitmap(((CallLogLoaderTask)payload).activity.contact.photo);
                ((CallLogLoaderTask)payload).activity.userImageLarge.setImageBitmap(((CallLogLoaderTask)payload).activity.contact.photo);
                break;
            case 20:
                // The payload is the task that loaded the image; its payload is the activity
                ((ContactDetailActivity) ((CallUiTask) payload).payload).letterView.setVisibility(View.GONE);
                ((ContactDetailActivity) ((CallUiTask) payload).payload).firstCharView.setVisibility(View.GONE);
                ((ContactDetailActivity) ((CallUiTask) payload).payload).userImage.setImageBitmap(((ContactDetailActivity) ((CallUiTask) payload).payload).contactModel.getUserImage());
                ((ContactDetailActivity) ((CallUiTask) payload).payload).userAvatar.setImageBitmap(((ContactDetailActivity) ((CallUiTask) payload).payload).contactModel.getUserImage());
                break;
            case 21: {
                // The photo is looked up by the displayed number. Branch 20 is posted to the main
                // thread only when a photo is found; otherwise the letter placeholders stay
                // visible.
                Bitmap userImage = BitmapUtils.loadContactPhoto(((ContactDetailActivity)payload).displayNumber);

                if (userImage != null) {
                    ((ContactDetailActivity)payload).contactModel.setUserImagePresentChecked(true);
                    ((ContactDetailActivity)payload).contactModel.setUserImage(userImage);

                    // Branch 20 gets this task as its payload and reads the activity back out of
                    // it.
                    new Handler(Looper.getMainLooper()).post(new CallUiTask(20, this));
                }
                break;
            }
            case 22:
                com.bumptech.glide.a_2.e(App.instance).l(((ContactInfo)((BitmapLoaderTask)payload).data).avatar).E().A(((DialerViewHolder)((BitmapLoaderTask)payload).viewHolder).avatarImage);
                ((DialerViewHolder)((BitmapLoaderTask)payload).viewHolder).avatarImage.setVisibility(View.GONE);
                break;
            case 23:
                ((ContactViewHolder)((BitmapLoaderTask)payload).viewHolder).userImage.setImageBitmap(((ContactModel)((BitmapLoaderTask)payload).data).getUserImage());
                ((ContactViewHolder)((BitmapLoaderTask)payload).viewHolder).initialsView.setVisibility(View.GONE);
                break;
            case 24: {
                // This needs at least one phone number on the contact, because only the first
                // number is used. The result is posted even when it is null.
                Bitmap mUserImage = BitmapUtils.loadContactPhoto(((PhoneNumber) ((AddContactActivity)payload).contact.getContactNumber().get(0)).getValue());
                new Handler(Looper.getMainLooper()).post(new ImageResultTask(this, 0,mUserImage));
                break;
            }
            case 25: {
                Message message = new Message();
                // The caller lookup result reaches the view's handler with what = 1. The handler
                // relies on that value to tell this message apart.
                message.what = 1;
                message.obj = ContactLookup.findContact(((CallView)payload).getContext(), ((CallView)payload).callerName);
                ((CallView)payload).handler.sendMessage(message);
                break;
            }
            case 26:
                if (((SlideToAnswerView) payload).shouldAnswer) {
                    // Each frame moves the thumb half of the remaining distance, with a floor of
                    // 20 px. For example, width 720 and offset 300 give a step of 210, so the new
                    // offset is 510. Without the floor, a gap of 1 px gives a step of 0, and the
                    // task would repost itself forever.
                    int scrollStep = (((SlideToAnswerView) payload).getWidth() - ((SlideToAnswerView) payload).dragOffset) / 2;
                    int currentThumbX;
                    if (scrollStep >= 20)
                        currentThumbX = scrollStep;
                    else
                        currentThumbX = 20;
                    ((SlideToAnswerView) payload).dragOffset = (((SlideToAnswerView) payload).dragOffset + currentThumbX);
                    // The offset snaps to width minus buttonSize so the thumb never draws past the
                    // track. With width 720 and buttonSize 120, an offset of 615 is clamped to
                    // 600.
                    if (((SlideToAnswerView) payload).dragOffset >= ((SlideToAnswerView) payload).getWidth() - ((SlideToAnswerView) payload).buttonSize) {
                        ((SlideToAnswerView) payload).dragOffset = ((SlideToAnswerView) payload).getWidth() - ((SlideToAnswerView) payload).buttonSize;
                        ((SlideToAnswerView) payload).updateSlider();
                        // The offset is reset only when a listener is set. Without one, the thumb
                        // stays at the end of the track.
                        if (((SlideToAnswerView) payload).callResultListener != null) {
                            // The broadcast is sent only when the screen has no current call. Its
                            // "data" value of 4 is what receivers of "action_call" switch on.
                            if (((CallScreenView) ((SlideToAnswerView) payload).callResultListener).currentCall == null) {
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
                    // The thumb slides back by half its offset, and at least 20 px. Starting from
                    // 300 the offsets are 150, 75, 38 and 18, then the next step goes below 0,
                    // which clamps to 0 and stops the reposting.
                    int scrollStep = ((SlideToAnswerView) payload).dragOffset / 2;
                    int currentThumbX;
                    if (scrollStep >= 20)
                        currentThumbX = scrollStep;
                    else
                        currentThumbX = 20;
                    ((SlideToAnswerView) payload).dragOffset = (((SlideToAnswerView) payload).dragOffset - currentThumbX);
                    if (((SlideToAnswerView) payload).dragOffset <= 0) {
                        ((SlideToAnswerView) payload).dragOffset = 0;
                        ((SlideToAnswerView) payload).updateSlider();
                    } else {
                        ((SlideToAnswerView) payload).updateSlider();
                        ((SlideToAnswerView) payload).handler.postDelayed(this, 15);
                    }
                }

                break;
            case 10:
                if (((SwipeAnswerView) payload).slideCompleted) {
                    // This uses the same half-distance step with a 20 px floor as the other
                    // slider, but it reposts every 1 ms instead of every 15 ms.
                    int scrollStep = (((SwipeAnswerView) payload).getWidth() - ((SwipeAnswerView) payload).slideOffset) / 2;
                    int currentThumbX;
                    if (scrollStep >= 20)
                        currentThumbX = scrollStep;
                    else
                        currentThumbX = 20;
                    ((SwipeAnswerView) payload).slideOffset = (((SwipeAnswerView) payload).slideOffset + currentThumbX);
                    if (((SwipeAnswerView) payload).slideOffset >= ((SwipeAnswerView) payload).getWidth() - ((SwipeAnswerView) payload).buttonSize) {
                        CallInfo finalAdConfig = AdManager.adConfig;
                        CallInfo mCall = ((SwipeAnswerView) payload).owner.callInfo;
                        // The call is answered through the stored call when both the call info and
                        // its call exist. Otherwise the fallback answer runs with a null call.
                        if (mCall != null && mCall.call != null) {
                            CallAnswerer.answer(((SwipeAnswerView) payload).owner.hostContext, mCall.call);
                        } else {
                            CallAnswerer.answerFallback(((SwipeAnswerView) payload).owner.hostContext, null);
                        }
                        // answered is set only once, however many times the slide completes.
                        if (!((SwipeAnswerView) payload).owner.answered) {
                            String currentAction = ActivityInitializer.currentAction;
                            ((SwipeAnswerView) payload).owner.answered = true;
                        }
                        ((SwipeAnswerView) payload).slideOffset = ((SwipeAnswerView) payload).getWidth() - ((SwipeAnswerView) payload).buttonSize;
                        ((SwipeAnswerView) payload).updateSlidePosition();
                        ((SwipeAnswerView) payload).owner.getActivity().onBackPressed();

                        ((SwipeAnswerView) payload).slideOffset = 0;
                    } else {
                        ((SwipeAnswerView) payload).updateSlidePosition();
                        ((SwipeAnswerView) payload).handler.postDelayed(this, 1);
                    }
                } else {
                    // Sliding back uses the same halving with a 20 px floor, so the offset always
                    // reaches 0 and the reposting stops.
                    int scrollStep = (((SwipeAnswerView) payload).slideOffset / 2);
                    int currentThumbX;
                    if (scrollStep >= 20)
                        currentThumbX = scrollStep;
                    else
                        currentThumbX = 20;
                    ((SwipeAnswerView) payload).slideOffset = (((SwipeAnswerView) payload).slideOffset - currentThumbX);
                    if (((SwipeAnswerView) payload).slideOffset <= 0) {
                        ((SwipeAnswerView) payload).slideOffset = 0;
                        ((SwipeAnswerView) payload).updateSlidePosition();
                    } else {
                        ((SwipeAnswerView) payload).updateSlidePosition();
                        ((SwipeAnswerView) payload).handler.postDelayed(this, 1);
                    }
                }
                break;
            case 28:
                // While a touch is in progress, the bubble is left as it is. Otherwise it is
                // hidden and any pending copies of this task are removed.
                if (!((SideIndex) payload).isTouching) {

                    if (((SideIndex) payload).bubbleView.getVisibility() == View.VISIBLE) {
                        ((SideIndex) payload).setBubbleVisible(false);
                    }
                    ((SideIndex) payload).bubbleHandler.removeCallbacks(this);
                }
                break;
            case 27:
                break;

            case 4:
                try {

                    // The file channel is opened only on the first run and reused on later runs,
                    // so each run continues from where the previous one stopped.
                    if (((s_2)payload).E == null) {
                        ((s_2)payload).E = new FileInputStream( ((s_2)payload).A).getChannel();
                    }

                    // Finish writing the remaining buffers

                    if (!((s_2)payload).D.g()) {

                        k9.g_2.q( ((s_2)payload), ((s_2)payload).D);

                        // If they all couldn't be written, don't read any more

                        if (!((s_2)payload).D.g()) {
                            // The break leaves the whole switch, so the channel stays open and the
                            // copy resumes only when this task runs again.
                            break;
                        }
                    }

                    do {

                        // Each pass reads at most 8,192 bytes before handing them to D.
                        ByteBuffer byteBuffer = ta.o_2.h(8192);

                        // Read data into buffer and complete callback if end-of-file was reached

                        if (-1 == ((s_2)payload).E.read(byteBuffer)) {
                            ((s_2)payload).l(null);
                            // Reaching end of file completes through l(null). Any exception
                            // completes through l(e) instead.
                            break;
                        }

                        // Reset buffer position for writing
                        byteBuffer.flip();

                        // Write the whole buffer and continue if it was all written

                        ( ((s_2)payload).D).a(byteBuffer);

                        // Reading continues only while D.c is zero and C is false. Otherwise the
                        // loop stops and waits for a later run.
                        k9.g_2.q( ((s_2)payload), ((s_2)payload).D);
                    }
                    while ((( ((s_2)payload).D).c == 0) && !( ((s_2)payload).C));
                } catch (Exception e) {
                    ( ((s_2)payload)).l(e);
                }
                break;
            case 5:
                try {
                    // Output still pending from an earlier run is handed to y first. If B still
                    // reports false, this run stops without reading, and a later run continues the
                    // copy.
                    if (!((ta.o_2) ((b_2) payload).B).g()) {
                        ((ta.k_2) ((b_2) payload).y).h(new za.a_2(this, 0));
                        if (!((ta.o_2) ((b_2) payload).B).g()) {
                            break;
                        }
                    }

                    // The buffer size follows the last read. The first read gets at least 4,096
                    // bytes, and no buffer is ever larger than 262,144.
                    do {
                        // Allocate byte buffer, using previous size as advisory
                        ByteBuffer outputBuf = ta.o_2.h(
                                Math.min(
                                        Math.max( ((b_2) payload).x, 4096),
                                        262144 // 256KB limit between allocations
                                )
                        );

                        // Read data into buffer and complete callback if end-of-file was reached
                        int readLength = ((InputStream) ((b_2) payload).z).read( outputBuf.array());
                        // End of stream completes through b(null). Any exception completes through
                        // b(e), so both ways out share one completion path.
                        if (-1 == readLength) {
                            ( ((b_2) payload)).b(null);
                            break;
                        }

                        // Adjust the allocation advisor
                        ((b_2) payload).x = readLength * 2;

                        // Limit the buffer to the bytes read and write the entire buffer
                        outputBuf.limit(readLength);
                        ((ta.o_2) ((b_2) payload).B).a(outputBuf);

                        // Schedule the output handling task
                        ((ta.k_2) ((b_2) payload).y).h(new za.a_2(this, 1));
                    }
                    while ((((ta.o_2) ((b_2) payload).B).c == 0) && !( ((b_2) payload).w));
                } catch (Exception e) {
                    ( ((b_2) payload)).b(e);
                }
                break;
            default:
                // Evicts idle connections until none are left, waiting between passes
                while (true) {
                    // Each pass looks at every connection under the pool lock, then either evicts
                    // one connection or works out how long to wait before the next pass. A wait of
                    // -1 ends the loop, and with it this task.
                    re.g_2 pool = (re.g_2) payload;
                    long now = System.nanoTime();
                    long waitNanos;
                    cleanup: {
                        ue.a_2 longestIdle;
                        synchronized (pool) {
                            // Starting at Long.MIN_VALUE means the first idle connection found
                            // always becomes the longest-idle candidate.
                            long longestIdleDuration = Long.MIN_VALUE;
                            longestIdle = null;
                            int idleCount = 0;
                            int inUseCount = 0;
                            for (ue.a_2 connection : (ArrayDeque<ue.a_2>) pool.d) {
                                // A connection for which pool.a returns more than zero counts as
                                // in use and is never chosen for eviction.
                                if (pool.a(connection, now) > 0) {
                                    inUseCount++;
                                    continue;
                                }
                                idleCount++;
                                // Idle time is measured from connection.o. If o is 10 s before
                                // now, the connection has been idle for 10,000,000,000 ns.
                                long idleDuration = now - connection.o;
                                if (idleDuration > longestIdleDuration) {
                                    longestIdle = connection;
                                    longestIdleDuration = idleDuration;
                                }
                            }
                            waitNanos = pool.b;
                            // Nothing is evicted while the longest idle time is still under pool.b
                            // and the idle count is at most pool.a. Going over either limit evicts
                            // the longest-idle connection at once.
                            if (longestIdleDuration < waitNanos && idleCount <= pool.a) {
                                if (idleCount > 0) {
                                    // The wait lasts until the longest-idle connection reaches
                                    // pool.b. With pool.b at 300 s and 120 s already idle, the
                                    // next pass runs in 180 s.
                                    waitNanos -= longestIdleDuration;
                                    break cleanup;
                                }
                                // With only busy connections, the full pool.b is waited, because
                                // no idle connection can reach the limit sooner.
                                if (inUseCount > 0) {
                                    break cleanup;
                                }
                                // An empty pool clears pool.f and stops the loop. Something else
                                // has to start this task again once connections are added.
                                pool.f = false;
                                waitNanos = -1L;
                                break cleanup;
                            }
                            // Removal happens inside the lock, so no other thread can pick this
                            // connection between the count and the eviction.
                            pool.d.remove(longestIdle);
                        }
                        // This call runs after the lock is released, so other pool users are not
                        // blocked while it runs.
                        se.b_2.d(longestIdle.e);
                        // A wait of zero starts another pass straight away, because more
                        // connections may also be over the limits.
                        waitNanos = 0L;
                    }
                    if (waitNanos == -1L) {
                        return;
                    }
                    if (waitNanos > 0L) {
                        // Object.wait takes whole milliseconds plus 0 to 999,999 extra
                        // nanoseconds. For example, 1,234,567,890 ns splits into 1,234 ms and
                        // 567,890 ns.
                        long waitMillis = waitNanos / 1000000L;
                        long remainingNanos = waitNanos - 1000000L * waitMillis;
                        re.g_2 lockedPool = (re.g_2) payload;
                        // Waiting on the pool monitor releases the lock. A notify on the pool
                        // wakes the task early, and an interrupt is ignored; in both cases the
                        // next pass recomputes everything.
                        synchronized (lockedPool) {
                            try {
                                ((re.g_2) payload).wait(waitMillis, (int) remainingNanos);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
        }
    }

    /**
     * The payload must be the type that the chosen taskType casts to. A mismatch throws
     * ClassCastException when the task runs, not when it is built.
     */
    public CallUiTask(int taskType, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
    }
}
