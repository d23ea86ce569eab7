/*
 * Fragment for a ringing call that inflates the incoming-call layout, caches its controls in
 * fields and wires them to answer, decline, reminder and message handlers. bind stores the context
 * and CallInfo, onCreateView sets rootView, and setupViews returns early while rootView is null.
 * Two layouts live in static fields so onStart can choose between slide-to-answer and button
 * answering; onDestroy clears them only while they still belong to this fragment's view.
 * scheduleReminder writes an Event through an ORMLite helper that is held until onDestroy releases
 * it.
 */
package app.calls2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telecom.Call;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.dispatch.TaskRunnable;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.mireria.icaller.Dialermodule.Activity.ParentCallAcitvity;
import com.mireria.icaller.Dialermodule.Remind.database.DatabaseHelper;
import com.mireria.icaller.Dialermodule.Remind.database.EventDao;
import com.mireria.icaller.Dialermodule.Remind.model.Event;
import com.mireria.icaller.R;

import java.sql.SQLException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;

import app.ads.UserPrefs;
import app.calls.ActivityInitializer;
import app.calls.CallInfo;
import app.ui2.PrefsStore;
import app.contacts.ContactResolver;
import animation.ViewAnimator;
import app.util.CallUtils;
import app.motion.InterpolatorConstants;
import app.popup.QuickPopup;
import app.reminders.ReminderNotifier;
import app.call.util.CallAnswerer;

public class IncomingCallFragment extends BaseCallFragment {
    public ImageView acceptButton;
    public RelativeLayout bottomLayout2, contentLayout2;
    public static RelativeLayout normalLayout;
    public static RelativeLayout slideAnswerLayout;
    public LinearLayout remindMeLayout, pipLayout, messageLayout,circleImageLayout;
    public long startTime;
    public long reminderTime = 0;
    public DatabaseHelper databaseHelper;
    public String phoneNumber;
    public Event reminderEvent;
    public String pendingNumber;
    public ImageView endCallButton;
    public ArrayList responses;
    public ReminderNotifier reminderNotifier;
    public FrameLayout fullScreenLayout;
    public AppCompatImageView declineButton, acceptCall;
    public AppCompatTextView decline_txt;
    public PrefsStore responseStore;
    public boolean isAnswered = false;
    public QuickPopup ringTimer,hideTimer;
    public RelativeLayout rootLayout;


    @Override
    public final void showNumber(String numberText) {
        // Besides displaying it, every call stores the number under LastRecentNumber in UserPrefs,
        // so the stored value is the latest number shown.
        super.showNumber(numberText);
        this.numberView.setText(numberText);
        UserPrefs preference = new UserPrefs(getContext());
        preference.editor.putString("LastRecentNumber", numberText).commit();

    }

    @Override
    public final void showAvatar(Bitmap avatar, String initials) {
        // Nothing happens without avatarView. Without a bitmap, the initials go into letterView
        // and initialView while letterView stays hidden, and nothing is written when letterView is
        // null. With a bitmap, the avatar replaces contentLayout2 and is mirrored into
        // bigAvatarView, the picture-in-picture image.
        if (avatarView == null) return;
        if (avatar == null) {
            if (initials != null) {
                if (this.letterView != null) {
                    this.letterView.setVisibility(View.GONE);
                    this.letterView.setText(initials);
                   initialView.setText(initials);
                }
            }
            return;
        }
        avatarView.setVisibility(View.VISIBLE);
        contentLayout2.setVisibility(View.GONE);
        avatarView.setImageBitmap(avatar);
        if (bigAvatarView != null) {
            bigAvatarView.setVisibility(View.VISIBLE);
            bigAvatarView.setImageBitmap(avatar);
        }
        if (this.letterView != null) {
            this.letterView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Close both popups so neither outlives the fragment.
        if (ringTimer != null) {
            ringTimer.dismiss();
        }
        if (hideTimer != null) {
            hideTimer.dismiss();
        }
        // scheduleReminder takes the helper through OpenHelperManager.getHelper, which counts
        // references, and fetches it only while the field is null; one release here plus nulling
        // the field keeps the count balanced.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        // Each static layout is cleared only when it still points at this fragment's view, so
        // layouts already set by a newer fragment are left untouched.
        if (rootView != null && normalLayout == rootView.findViewById(R.id.rel_normallayout)) {
            normalLayout = null;
        }
        if (rootView != null && slideAnswerLayout == rootView.findViewById(R.id.rel_slidetoans)) {
            slideAnswerLayout = null;
        }
    }


    /**
     * Saves a reminder Event one hour from now and hands it to ReminderNotifier. Called at 22:30
     * on day D, reminderTime is 23:30 on D and the end is 23:59 on D. Called at 23:30,
     * reminderTime is 00:30 on D+1, and the end and event date move to D+1 because both are
     * derived from reminderTime.
     */
    public final void scheduleReminder(String userReminderText) {
        try {
            reminderNotifier = new ReminderNotifier();
            Calendar startCalendar = Calendar.getInstance();
            // startTime is taken before the one-hour shift; it is kept in the field and also
            // stored in the event.
            startTime = startCalendar.getTimeInMillis();
            int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
            int startMonth = startCalendar.get(Calendar.MONTH);
            int startYear = startCalendar.get(Calendar.YEAR);

            // Remind one hour from now
            startCalendar.add(Calendar.MINUTE,60);
            int endHour = startCalendar.get(Calendar.HOUR_OF_DAY);
            int endMinute = startCalendar.get(Calendar.MINUTE);
            reminderTime = startCalendar.getTimeInMillis();

            Calendar rTime = Calendar.getInstance();
            rTime.setTimeInMillis(reminderTime);

            // Create a Calendar instance for end of day time (e.g., 23:59)
            Calendar eventEndTime = Calendar.getInstance();
            eventEndTime.setTimeInMillis(reminderTime);
            // Only hour and minute are set, so the seconds and milliseconds of reminderTime carry
            // into the end time.
            eventEndTime.set(Calendar.HOUR_OF_DAY, 23);
            eventEndTime.set(Calendar.MINUTE, 59);
            long calendarEventEndTime = eventEndTime.getTimeInMillis();
            long calendarEventEndTimeMillis = eventEndTime.getTimeInMillis();

            // Calendar months run 0 to 11 and LocalDate months 1 to 12, hence the +1;
            // String.valueOf then yields the ISO form yyyy-MM-dd.
            LocalDate eventDate = LocalDate.of(eventEndTime.get(Calendar.YEAR), eventEndTime.get(Calendar.MONTH) + 1, eventEndTime.get(Calendar.DAY_OF_MONTH));

            String eventDateString = String.valueOf(eventDate);

            // The helper is fetched once and reused for later reminders until onDestroy releases
            // it.
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(appContext, DatabaseHelper.class);
            }
            EventDao eventDao = databaseHelper.getEventDao();

            reminderEvent = new Event(
                    userReminderText,
                    eventDateString,
                    0,
                    "",
                    getString(R.string.at_a_time_of_event),
                    "",
                    reminderTime,
                    calendarEventEndTime,
                    startTime,
                    calendarEventEndTimeMillis,
                    "",
                    false,
                    12,
                    ""
            );
            eventDao.create(reminderEvent);

            reminderNotifier.schedule(appContext, reminderEvent);
        } catch (SQLException e) {
            // A failed insert is rethrown unchecked, so the notifier is not scheduled and the
            // caller receives the exception.
            throw new RuntimeException(e);
        }
    }
    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        ImageView img1 = this.endCallButton;
        ImageView img2 = this.acceptButton;
        // The buttons are those found in setupViews; when the feature under
        // ActivityInitializer.featureKey is enabled, they get alternative icons tinted red for
        // ending and green for accepting.
        if (ContactResolver.getInstance().isEnabled(ActivityInitializer.featureKey)) {
            img1.setImageResource(R.drawable.ic_end_call);
            img1.setColorFilter(Color.parseColor("#ff0000"));

            img2.setImageResource(R.drawable.ic_call_accept);
            img2.setColorFilter(Color.parseColor("#85D20C"));
        }

    }
    @Override
    public final void onPause() {
        super.onPause();
  try {
      // The background is reset to transparent on each pause, and any failure is ignored.
      this.rootLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
  }catch (Exception e){

  }
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean inPipMode) {

        // In picture-in-picture mode only the compact pipLayout shows. Leaving that mode does not
        // restore views here; it posts UiUpdateRunnable kind 1 after 325 ms.
        if (inPipMode) {

            this.pipLayout.setVisibility(View.VISIBLE);
            this.fullScreenLayout.setVisibility(View.GONE);
            this.iconView.setVisibility(View.GONE);
            this.bottomLayout2.setVisibility(View.GONE);

        }
        else{
            new Handler().postDelayed(new UiUpdateRunnable(this, 1), 325L);

        }

        super.onPictureInPictureModeChanged(inPipMode);}

    @Override
    public final void onStart() {
        super.onStart();
        // answerMode 1 selects the slide-to-answer layout, while 2 and every other value show the
        // normal buttons. Both layouts are the static fields set in setupViews.
        if(ParentCallAcitvity.answerMode == 1){
            this.slideAnswerLayout.setVisibility(View.VISIBLE);
            this.normalLayout.setVisibility(View.GONE);
        } else if (ParentCallAcitvity.answerMode == 2) {
            this.slideAnswerLayout.setVisibility(View.GONE);
            this.normalLayout.setVisibility(View.VISIBLE);
        }else{
            this.slideAnswerLayout.setVisibility(View.GONE);
            this.normalLayout.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public final void rejectCall(boolean hasText) {
        CallInfo callInfo = this.call;
        Call call = null;
        if (callInfo != null) {
            call = callInfo.call;
        }
        // The message variant passes phoneNumber, and the plain variant passes null in its place.
        // call is null when no CallInfo is bound.
        if (hasText) {
            String phoneNumber = this.phoneNumber;
            CallAnswerer.endCallWithMessage(this.appContext, call, phoneNumber);
            return;
        }
        CallAnswerer.endCallWithMessage(this.appContext, call, null);
    }

    /**
     * Load and show avatar
     */
    @Override
    public final void loadAvatar() {
        // The photo is read on the calling thread, and the bitmap is posted to the main looper
        // inside TaskRunnable kind 25; UiUpdateTask kind 1 reaches this method too.
        Bitmap avatar = CallUtils.getContactPhoto(this.call);
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = new TaskRunnable(this, 25, avatar);
        handler.post(runnable);
    }

    /**
     * Setup views area
     */
    @Override
    public final void setupViews() {
        // Any exception ends setup at the failing step without being reported, so fields assigned
        // after that step keep their earlier values.
        try {
            View rootView = this.rootView;
            if (rootView == null) return;
            responseStore = new PrefsStore(getActivity());
            responses = responseStore.getList();
            // An empty stored list is seeded with four default replies and saved back, so later
            // reads find them.
            if (responses.size()<= 0) {
                responses.add(getString(R.string.response1));
                responses.add(getString(R.string.response2));
                responses.add(getString(R.string.response3));
                responses.add(getString(R.string.response4));
                responseStore.saveList(responses);
            }
            adFrame = rootView.findViewById(R.id.ballFrame);
            fullScreenLayout = rootView.findViewById(R.id.full_scrren_view_layout);
            bottomLayout2 = rootView.findViewById(R.id.rel_bottom);
            pipLayout = rootView.findViewById(R.id.pip_liner_layout);
            remindMeLayout = rootView.findViewById(R.id.remindmeLayout);
            endCallButton = rootView.findViewById(R.id.imageView16);
            slideAnswerLayout = rootView.findViewById(R.id.rel_slidetoans);
            acceptButton = rootView.findViewById(R.id.imageView17);
            iconView = rootView.findViewById(R.id.img_callinfo);
            messageLayout = rootView.findViewById(R.id.messageLayout);
            letterView = rootView.findViewById(R.id.textView);
            subtitleView = rootView.findViewById(R.id.pip_name);
            secondaryNameView = rootView.findViewById(R.id.pip_number);
            decline_txt = (AppCompatTextView) rootView.findViewById(R.id.txt_decline);
            detailView = rootView.findViewById(R.id.sim_name);
            initialView = rootView.findViewById(R.id.textView1);
            nameView = rootView.findViewById(R.id.textView5);
            numberView = rootView.findViewById(R.id.textView7);
            avatarView = rootView.findViewById(R.id.user_img);
            circleImageLayout = rootView.findViewById(R.id.circle_image_view_liner);
            bigAvatarView = rootView.findViewById(R.id.pip_user_img);
            rootLayout = rootView.findViewById(R.id.rootLayout);
            normalLayout = rootView.findViewById(R.id.rel_normallayout);
            declineButton = (AppCompatImageView) rootView.findViewById(R.id.img_decline);
            acceptCall = (AppCompatImageView) rootView.findViewById(R.id.img_acceptcall);
            contentLayout2 = (RelativeLayout) rootView.findViewById(R.id.content);
            final CallInfo callInfo2 = this.call;

            // Call-dependent work runs only when a call was bound: start2 in the base class, then
            // UiUpdateRunnable kind 2 on a new background thread. The kind 0 update is posted
            // after 1000 ms in either case.
            if (callInfo2 != null) {
                super.start2(callInfo2);
                new Thread(new UiUpdateRunnable(this, 2)).start();
            }

            new Handler().postDelayed(new UiUpdateRunnable(this, 0), 1000);

            // The view is added to the static slideAnswerLayout assigned just above.
            SlideToAnswerView slideToAnswerView = new SlideToAnswerView(this, this.getActivity());
            IncomingCallFragment.slideAnswerLayout.addView(slideToAnswerView);

            View[] views = {
                    remindMeLayout,
                    iconView,
                    messageLayout,
                    acceptCall,
                    declineButton
            };
            // The five controls share one press animation, with accelerate-decelerate easing for
            // push and release, and one CallActionsClickListener.
            ViewAnimator va = new ViewAnimator(views);
            va.applyScale();
            AccelerateDecelerateInterpolator decelerate = InterpolatorConstants.accelerateDecelerate;
            va.applyPushDuration();
            va.applyReleaseDuration();
            va.setPushInterpolator(decelerate);
            AccelerateDecelerateInterpolator decelerate2 = InterpolatorConstants.accelerateDecelerate;
            va.setReleaseInterpolator(decelerate2);
            va.setOnClickListener(new CallActionsClickListener(this));

            // The handler captures callInfo2 as bound at setup time, and that value may be null.
            decline_txt.setOnClickListener(new HangUpOnClickListener(this, callInfo2));

        } catch (Exception e) {

        }
    }

    /**
     * Bind to the context and call
     */
    @Override
    public final void bind(Context context, CallInfo call) {
        // Only references are stored here; the views are built later from these values.
        this.appContext = context;
        this.call = call;
    }

    /**
     * Show full name
     */
    @Override
    public final void showName(String displayName) {
        super.showName(displayName);

    }

    @Override
    public final void clearCall() {
        super.clearCall();
    }


    /**
     * Create the view of incoming call fragment
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view; rootView
        // is kept for setupViews and onDestroy.
        rootView = inflater.inflate(R.layout.incoming_call_new_ui, container, false);
        return rootView;
    }
}
