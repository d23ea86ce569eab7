/*
 * Builds a two-row grid of call-control buttons and turns their clicks into changes on a call
 * screen. The constructor sizes everything from the screen width and hangs both rows off a small
 * invisible view at the centre. Hold, a middle button (id 25) and contacts sit below it with their
 * labels underneath. Mute, key and speaker sit above it, each resting on a label that takes its
 * column from the bottom-row button beneath. Views refer to each other by the fixed ids given to
 * createIconButton and addLabel, and onClick dispatches on the same ids, acting on the
 * CallScreenView held in listener and on CallService.instance.
 */
package app.dialer2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mireria.icaller.MainActivity;
import com.mireria.icaller.R;
import com.mireria.icaller.custom.MediumText;

import app.theme.ThemeHelper;
import com.mireria.icaller.Dialermodule.CallService;
import app.fakecall.CallActionListener;
import theme.DarkModeChecker;

/**
 * Button grid for an active call. Clicks go to listener, which onClick casts to CallScreenView, so
 * any other CallActionListener fails with ClassCastException.
 */
public final class InCallActionsView extends RelativeLayout implements View.OnClickListener {

    /**
     * While this is null every click is ignored; it is set through setModeCallResult.
     */
    public CallActionListener listener;
    /**
     * Bottom-centre button with id 25; the keypad label takes its column but sits in the top row,
     * under the key button.
     */
    public ImageView keypadButton;
    public ImageView holdButton;
    /**
     * onClick restyles these through screen.responseView rather than through this.
     */
    public ImageView muteButton;
    public ImageView speakerButton;

    public InCallActionsView(Context context) {
        super(context);

        // All sizes scale with screen width. At 1080 px a button is 216 px square, the gap between
        // buttons is (int) 77.76 = 77 px, and the centre spacer is (int) 46.44 = 46 px on each
        // side.
        int buttonSize = getResources().getDisplayMetrics().widthPixels / 5;
        int buttonSpacing = (int) (7.2f * getResources().getDisplayMetrics().widthPixels / 100.0f);
        int labelOffset = (int) (4.3f * getResources().getDisplayMetrics().widthPixels / 100.0f);

        // Invisible spacer with id 20 at the exact centre. The bottom row hangs below it and the
        // top-row labels stack above it, so its height is the gap between the two rows.
        View centerView = new View(getContext());
        centerView.setId(20);
        LayoutParams centerParams = new LayoutParams(labelOffset, labelOffset);
        centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(centerView, centerParams);

        // Contacts and hold are placed relative to this button's id, so it has to be created
        // before them.
        keypadButton = createIconButton(25);
        LayoutParams keypadParams = new LayoutParams(buttonSize, buttonSize);
        keypadParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        keypadParams.addRule(RelativeLayout.BELOW, centerView.getId());
        addView(keypadButton, keypadParams);

        ImageView contactsButton = createIconButton(26);
        LayoutParams contactsParams = new LayoutParams(buttonSize, buttonSize);
        contactsParams.addRule(RelativeLayout.RIGHT_OF, keypadButton.getId());
        contactsParams.addRule(RelativeLayout.BELOW, centerView.getId());
        // The left margin pushes contacts one gap away from the middle button; hold mirrors this
        // with a right margin.
        contactsParams.setMargins(buttonSpacing, 0, 0, 0);
        addView(contactsButton, contactsParams);

        holdButton = createIconButton(24);
        LayoutParams holdParams = new LayoutParams(buttonSize, buttonSize);
        holdParams.addRule(RelativeLayout.LEFT_OF, keypadButton.getId());
        holdParams.addRule(RelativeLayout.BELOW, centerView.getId());
        holdParams.setMargins(0, 0, buttonSpacing, 0);
        addView(holdButton, holdParams);

        // Labels 11, 12 and 13 sit above the center view and anchor the top row of buttons
        addLabel(getResources().getString(R.string.contacts), contactsButton, 122, false);
        addLabel(getResources().getString(R.string.hold), holdButton, 121, false);
        // Top-row labels take only their column from the bottom-row button passed in; their height
        // comes from the centre view.
        addLabel(getResources().getString(R.string.mute), holdButton, 11, true);
        addLabel(getResources().getString(R.string.keypad), keypadButton, 12, true);
        addLabel(getResources().getString(R.string.speaker), contactsButton, 13, true);

        muteButton = createIconButton(21);
        LayoutParams muteParams = new LayoutParams(buttonSize, buttonSize);
        // Mute shares the hold column through label 11, key the middle column through 12, and
        // speaker the contacts column through 13.
        muteParams.addRule(RelativeLayout.ALIGN_LEFT, 11);
        muteParams.addRule(RelativeLayout.ABOVE, 11);
        addView(muteButton, muteParams);

        ImageView keyButton = createIconButton(22);
        LayoutParams keyParams = new LayoutParams(buttonSize, buttonSize);
        keyParams.addRule(RelativeLayout.ALIGN_LEFT, 12);
        keyParams.addRule(RelativeLayout.ABOVE, 12);
        addView(keyButton, keyParams);

        speakerButton = createIconButton(23);
        LayoutParams speakerParams = new LayoutParams(buttonSize, buttonSize);
        speakerParams.addRule(RelativeLayout.ALIGN_LEFT, 13);
        speakerParams.addRule(RelativeLayout.ABOVE, 13);
        addView(speakerButton, speakerParams);
    }

    public final ImageView createIconButton(int viewId) {
        // The cast binds before the division, so the dimension is truncated first: 90.7 px becomes
        // 90, giving 22 px of padding.
        int padding = (int) getResources().getDimension(R.dimen.size_add_call) / 4;
        ImageView button = new ImageView(getContext());
        button.setPadding(padding, padding, padding, padding);
        // Every button reports to this view's onClick, which tells them apart only by the id set
        // below.
        button.setOnClickListener(this);

        // An id with no case here, such as 25, gets no image resource.
        switch (viewId) {
            case 26:
                button.setImageResource(R.drawable.ic_contact);
                break;
            case 24:
                button.setImageResource(R.drawable.ic_hold);
                break;
            case 23:
                button.setImageResource(R.drawable.ic_volume);
                break;
            case 22:
                button.setImageResource(R.drawable.ic_key);
                break;
            case 21:
                button.setImageResource(R.drawable.ic_muted);
                break;
        }

        button.setId(viewId);
        // Each button starts on the theme background; onClick later swaps mute, speaker and hold
        // between this background and bg_while.
        button.setBackground(ThemeHelper.getButtonBackground(getContext()));
        return button;
    }

    public final void addLabel(String text, ImageView anchor, int labelId, boolean above) {
        MediumText label = new MediumText(getContext());
        // Passing -1 leaves the label without an id, so no layout rule can refer to it.
        if (labelId != -1) {
            label.setId(labelId);
        }
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.5f);
        label.setGravity(Gravity.CENTER);
        // Two fixed lines give every label the same height, so the top-row buttons stay level;
        // longer text is cut with an ellipsis.
        label.setLines(2);
        label.setEllipsize(TextUtils.TruncateAt.END);

        // The left and right alignment rules below narrow MATCH_PARENT to the anchor's width, so
        // the centred text sits in the button's column.
        LayoutParams params = new LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.ALIGN_LEFT, anchor.getId());
        params.addRule(RelativeLayout.ALIGN_RIGHT, anchor.getId());
        // A bottom-row label goes below its anchor; a top-row label goes above the centre view (id
        // 20) and ignores the anchor's vertical position.
        if (!above) {
            params.addRule(RelativeLayout.BELOW, anchor.getId());
        } else {
            params.addRule(RelativeLayout.ABOVE, 20);
        }
        addView(label, params);
    }

    @Override
    public void onClick(View view) {
        CallActionListener callListener = listener;
        if (callListener != null) {
            int id = view.getId();
            // Every branch below acts on screen.responseView and on the screen's audio state, not
            // on this view directly.
            CallScreenView screen = (CallScreenView) callListener;
            // The key button hides the button grid and shows the dial pad and its display text,
            // zooming the grid out and the pad in.
            if (id == 22) {
                screen.responseView.setVisibility(View.GONE);
                screen.dialPad.setVisibility(View.VISIBLE);
                screen.displayText.setVisibility(View.VISIBLE);
                screen.responseView.startAnimation(AnimationUtils.loadAnimation(screen.getContext(), R.anim.zoom_out));
                screen.dialPad.startAnimation(AnimationUtils.loadAnimation(screen.getContext(), R.anim.zoom_in));
            } else if (id == 21) {
                InCallActionsView actionsView = screen.responseView;
                // The highlight reflects the state being switched to: unmuted now means the button
                // turns highlighted.
                if (!screen.audioManager.isMicrophoneMute()) {
                    actionsView.muteButton.setBackgroundResource(R.drawable.bg_while);
                    actionsView.muteButton.setColorFilter(Color.BLACK);
                } else {
                    actionsView.muteButton.clearColorFilter();
                    actionsView.muteButton.setBackground(ThemeHelper.getButtonBackground(actionsView.getContext()));
                }
                // MODE_IN_CALL is set before the read, and setMuted gets the opposite of the
                // current microphone state, so each click toggles mute. If CallService.instance is
                // null, the highlight has still flipped but mute is unchanged.
                AudioManager manager = screen.audioManager;
                manager.setMode(AudioManager.MODE_IN_CALL);
                boolean microphoneMute = manager.isMicrophoneMute();
                InCallService inCallService = CallService.instance;
                if (inCallService != null) {
                    inCallService.setMuted(!microphoneMute);
                }
            } else if (id == 23) {
                InCallActionsView actionsView = screen.responseView;
                // As with mute, the highlight shows the route being switched to.
                if (!screen.audioManager.isSpeakerphoneOn()) {
                    actionsView.speakerButton.setBackgroundResource(R.drawable.bg_while);
                    actionsView.speakerButton.setColorFilter(Color.BLACK);
                } else {
                    actionsView.speakerButton.clearColorFilter();
                    actionsView.speakerButton.setBackground(ThemeHelper.getButtonBackground(actionsView.getContext()));
                }
                AudioManager manager = screen.audioManager;
                boolean speakerphoneOn;
                try {
                    speakerphoneOn = manager.isSpeakerphoneOn();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                Object service = CallService.instance;
                try {
                    // Switch the audio route between speaker and earpiece
                    InCallService inCallService = (InCallService) service;
                    // With the speaker off the route goes to ROUTE_SPEAKER, otherwise to
                    // ROUTE_EARPIECE. With no service instance nothing changes, and a failed cast
                    // or call is only printed.
                    if (!speakerphoneOn) {
                        if (inCallService != null) {
                            inCallService.setAudioRoute(CallAudioState.ROUTE_SPEAKER);
                        }
                    } else {
                        if (inCallService != null) {
                            inCallService.setAudioRoute(CallAudioState.ROUTE_EARPIECE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (id == 24) {
                // Hold only clears the hold button's tint and restores its theme background, and
                // does so only when the screen has a call state.
                if (screen.callState != null) {
                    InCallActionsView actionsView = screen.responseView;
                    actionsView.holdButton.clearColorFilter();
                    actionsView.holdButton.setBackground(ThemeHelper.getButtonBackground(actionsView.getContext()));
                }
            } else if (id == 26) {
                DarkModeChecker checker = new DarkModeChecker(screen.getContext());
                screen.getContext();
                checker.setMode(3);
                // Contacts starts MainActivity from the call screen's context, after setting mode
                // 3 on the checker.
                screen.getContext().startActivity(new Intent(screen.getContext(), MainActivity.class));
            }
        }
    }

    /**
     * The listener must be a CallScreenView; see onClick.
     */
    public void setModeCallResult(CallActionListener listener) {
        this.listener = listener;
    }
}
