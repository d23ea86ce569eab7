/*
 * Builds the in-call screen in code as a RelativeLayout tree anchored on a small centered
 * separator view. An incoming-call group (slide-to-answer bar and quick-response button) and an
 * active-call group (end button, action panel, keypad) sit below the separator, with the caller
 * info block above it. setControlsActive switches between the two groups. showMessage swaps the
 * keypad and the action panel while writing text into displayText, and KeypadView calls back into
 * showMessage as digits are typed. The constructor also loads the quick-response list from
 * PrefsStore, seeding and saving four defaults when it is empty; ResponsePopupClickListener later
 * reads that list through the responses field.
 */
package app.dialer2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mireria.icaller.R;
import com.mireria.icaller.custom.BoldText;
import com.mireria.icaller.custom.MediumText;

import java.util.ArrayList;
import java.util.Objects;

import app.fakecall.CallActionListener;
import app.fakecall.CallResultListener;
import app.fakecall.CallView;
import app.calls.DialpadListener;
import app.ui2.PrefsStore;

public final class CallScreenView extends CallView implements View.OnClickListener, DialpadListener, CallActionListener, CallResultListener {
    /**
     * Static so the popup built by ResponsePopupClickListener can be reached without an instance;
     * each tap on the quick-response button replaces it with a new Dialog.
     */
    public static Dialog quickResponseDialog;
    public SlideToAnswerView slideToAnswer;
    public ImageView endCallButton;
    public LinearLayout answerLayout;
    public InCallActionsView responseView;
    public KeypadView dialPad;
    public MediumText displayText;
    public PrefsStore responseStore;
    /**
     * Raw list of quick-response strings loaded from responseStore, handed as is to the popup
     * adapter.
     */
    public ArrayList responses;

    public CallScreenView(Context context) {
        super(context);

        // All sizes derive from screen width: on a 1080 px wide screen menuButtonSize is 216,
        // verticalInset is (int)56.16 = 56 and horizontalInset is (int)46.44 = 46.
        int menuButtonSize = getResources().getDisplayMetrics().widthPixels / 5;
        int verticalInset = (int) (getResources().getDisplayMetrics().widthPixels * 5.2f / 100);
        int horizontalInset = (int) (getResources().getDisplayMetrics().widthPixels * 4.3f / 100);

        // Invisible square of horizontalInset pixels centered in the parent. The BELOW and ABOVE
        // rules of the other children reference its id 1993, so it splits the screen into the info
        // half and the controls half.
        View separator = new View(getContext());
        separator.setId(1993);
        LayoutParams sepParams = new LayoutParams(horizontalInset, horizontalInset);
        sepParams.addRule(CENTER_IN_PARENT);
        addView(separator, sepParams);

        slideToAnswer = new SlideToAnswerView(getContext());
        slideToAnswer.setVisibility(View.GONE);
        slideToAnswer.setAddCallResult(this);
        LayoutParams slideParams = new LayoutParams(LayoutParams.MATCH_PARENT, menuButtonSize);
        slideParams.addRule(BELOW, separator.getId());
        // A top margin of 2*menuButtonSize + 2*horizontalInset puts the bar 524 px below the
        // separator at 1080 px width. This is the same offset the end button uses, so the two
        // share one slot and setControlsActive shows only one of them.
        slideParams.setMargins(verticalInset * 2, menuButtonSize * 2 + horizontalInset * 2, verticalInset * 2, 0);
        addView(slideToAnswer, slideParams);

        // Top offset for the quick-response button: with 216, 46 and 56 this is (int)(216 + 207 -
        // 112) = 311 px below the separator, above the slide bar.
        int limit1 = (int) (menuButtonSize + horizontalInset * 4.5 - verticalInset * 2);

        answerLayout = new LinearLayout(getContext());
        sepParams.leftMargin = 5;
        answerLayout.setVisibility(View.GONE);
        // A view holds a single click listener, so this one is replaced by
        // ResponsePopupClickListener further down, and taps on the layout open the popup.
        answerLayout.setOnClickListener(this);
        answerLayout.setGravity(Gravity.CENTER);
        answerLayout.setOrientation(LinearLayout.VERTICAL);

        ImageView quickIcon = new ImageView(getContext());
        quickIcon.setVisibility(View.GONE);
        // Fixed 80x80 raw pixels, unlike the width-scaled sizes around it.
        LinearLayout.LayoutParams quickIconParams = new LinearLayout.LayoutParams(80, 80);

        LayoutParams answerParams = new LayoutParams(menuButtonSize, menuButtonSize);
        answerParams.addRule(BELOW, separator.getId());
        answerParams.addRule(CENTER_HORIZONTAL);
        answerParams.setMargins(0, limit1, verticalInset * 2, 0);
        addView(answerLayout, answerParams);

        answerLayout.addView(quickIcon, quickIconParams);
        answerLayout.setOnClickListener(new ResponsePopupClickListener(this));

        MediumText subText = new MediumText(getContext());
        subText.setTextColor(Color.WHITE);
        subText.setSingleLine();
        subText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        answerLayout.addView(subText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        dialPad = new KeypadView(getContext());
        dialPad.setVisibility(View.GONE);
        dialPad.setPadResult(this);
        // Keypad and action panel both fill the whole view and overlap, so their visibility flags
        // decide which one is seen.
        LayoutParams padParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Objects.toString(dialPad);
        addView(dialPad, padParams);

        endCallButton = new ImageView(getContext());
        endCallButton.setVisibility(View.GONE);
        endCallButton.setOnClickListener(this);
        endCallButton.setImageResource(R.drawable.ic_end_call);
        LayoutParams endParams = new LayoutParams(menuButtonSize, menuButtonSize);
        endParams.addRule(BELOW, separator.getId());
        endParams.addRule(CENTER_HORIZONTAL);
        endParams.setMargins(0, menuButtonSize * 2 + horizontalInset * 2, 0, 0);
        addView(endCallButton, endParams);

        responseView = new InCallActionsView(getContext());
        responseView.setVisibility(View.GONE);
        responseView.setModeCallResult(this);
        LayoutParams responseParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(responseView, responseParams);

        ViewGroup infoContainer = new RelativeLayout(getContext());
        LayoutParams infoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        infoParams.addRule(ABOVE, separator.getId());
        // A bottom margin of 2*menuButtonSize + horizontalInset (478 px at 1080 width) keeps the
        // info block clear of the controls area.
        infoParams.setMargins(0, 0, 0, menuButtonSize * 2 + horizontalInset);
        addView(infoContainer, infoParams);

        // Thin full-width view centered vertically in the info block with id 123456. statusText
        // hangs below it, and nameText sits above statusText.
        View infoSeparator = new View(getContext());
        infoSeparator.setId(123456);
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, horizontalInset);
        lineParams.addRule(CENTER_VERTICAL);
        infoContainer.addView(infoSeparator, lineParams);

        statusText = new MediumText(getContext());
        statusText.setId(121214);
        statusText.setTextColor(Color.WHITE);
        statusText.setGravity(Gravity.CENTER_HORIZONTAL);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LayoutParams statusParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        statusParams.addRule(BELOW, infoSeparator.getId());
        statusParams.setMargins(horizontalInset, 0, horizontalInset, 0);
        infoContainer.addView(statusText, statusParams);

        avatarView = new RoundedImageView(getContext());
        avatarView.setOval(true);
        avatarView.setImageResource(R.mipmap.ic_launcher_round);
        avatarView.setId(12485);
        // The avatar is 90% of a button, (int)(216 * 0.9) = 194 px at 1080 width, and lines up
        // with the bottom of statusText at the right edge.
        int avatarSize = (int) (menuButtonSize * 0.9);
        LayoutParams avatarParams = new LayoutParams(avatarSize, avatarSize);
        avatarParams.addRule(ALIGN_BOTTOM, statusText.getId());
        avatarParams.addRule(ALIGN_PARENT_RIGHT);
        avatarParams.setMargins(0, 0, horizontalInset, horizontalInset / 3);
        infoContainer.addView(avatarView, avatarParams);

        displayText = new MediumText(getContext());
        displayText.setVisibility(View.VISIBLE);
        displayText.setSingleLine();
        displayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        displayText.setGravity(Gravity.CENTER_HORIZONTAL);
        displayText.setTextColor(Color.WHITE);
        LayoutParams nameParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        nameParams.setMargins(horizontalInset, menuButtonSize * 2, horizontalInset, 0);
        // Both text lines stop left of the avatar, so long text does not run under the image.
        nameParams.addRule(LEFT_OF, avatarView.getId());
        infoContainer.addView(displayText, nameParams);

        nameText = new BoldText(getContext());
        nameText.setTextColor(Color.WHITE);
        nameText.setSingleLine();
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        nameText.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams subTextParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        subTextParams.addRule(ABOVE, statusText.getId());
        subTextParams.addRule(LEFT_OF, avatarView.getId());
        subTextParams.setMargins(horizontalInset, 0, horizontalInset, 0);
        infoContainer.addView(nameText, subTextParams);

        responseStore = new PrefsStore(getContext());
        responses = responseStore.getList();

        Objects.toString(nameText);
        subTextParams.toString();

        // size() cannot be negative, so this runs exactly when the stored list is empty. The four
        // string resources are added and written back, so the next load finds them.
        if (responses.size() <= 0) {
            responses.add(getContext().getString(R.string.response1));
            responses.add(getContext().getString(R.string.response2));
            responses.add(getContext().getString(R.string.response3));
            responses.add(getContext().getString(R.string.response4));
            responseStore.saveList(responses);
        }
    }

    @Override
    public final void setControlsActive(boolean incoming) {
        // When incoming is true, the slide bar and quick-response button show while the end button
        // and action panel hide; false does the reverse. The keypad is hidden in both cases, so a
        // mode switch always closes it.
        int incomingVis = incoming ? View.VISIBLE : View.GONE;
        int activeVis = incoming ? View.GONE : View.VISIBLE;
        slideToAnswer.setVisibility(incomingVis);
        answerLayout.setVisibility(incomingVis);

        endCallButton.setVisibility(activeVis);

        responseView.setVisibility(activeVis);
        dialPad.setVisibility(View.GONE);
    }

    /**
     * With hideDialpad true, the keypad closes with a zoom-out, the action panel returns with a
     * zoom-in and text replaces displayText; KeypadView's hide key uses this path with an empty
     * string. With false, the keypad is shown and displayText gets text, which is how each typed
     * digit sequence is echoed. text must be non-null on both paths.
     */
    public final void showMessage(String text, boolean hideDialpad) {
        if (hideDialpad) {
            responseView.setVisibility(View.VISIBLE);
            dialPad.setVisibility(View.GONE);
            responseView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in));
            dialPad.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zoom_out));
            displayText.setText(text.toString());

            // Throws NullPointerException when the inherited callActivity is null, so this path
            // needs it set.
            Objects.requireNonNull(callActivity);
            Objects.toString(displayText);
            return;
        }
        dialPad.setVisibility(View.VISIBLE);

        displayText.setVisibility(View.VISIBLE);
        displayText.setText(text.toString());
    }

    @Override
    public void onClick(View v) {
        // Only the end button acts here, and only while the inherited callState is null. It then
        // sends a broadcast with action "action_call" and an int extra "data" of 7.
        if (v == endCallButton && callState == null) {
            Intent call = new Intent("action_call");
            call.putExtra("data", 7);
            getContext().sendBroadcast(call);
        }
    }
}
