package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import app.calls.DialerKeypadView;
import app.calls2.BaseCallFragment;
import app.calls2.CallPopupFragment;
import app.calls2.OutgoingCallFragment;

/**
 * End of a fade-out on a call screen; kind picks the target. Kinds 2, 3 and 4 put the new text
 * into the faded label (the status of a BaseCallFragment, the second name of a CallPopupFragment,
 * the sub label of an OutgoingCallFragment) and fade it back in. Kind 11 hides the in-call keypad
 * of a DialerKeypadView and shows the call menu rows again.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;
    public final String text;

    public AnimatorEndListener(Object target, int kind, String text) {
        this.target = target;
        this.kind = kind;
        this.text = text;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 2:
                fadeIn(((BaseCallFragment) target).statusView);
                break;
            case 3:
                fadeIn(((CallPopupFragment) target).secondCallName);
                break;
            case 4:
                fadeIn(((OutgoingCallFragment) target).subLabelView);
                break;
            default:
                DialerKeypadView keypad = (DialerKeypadView) target;
                keypad.dialerView.setVisibility(View.GONE);
                keypad.firstMenu.setVisibility(View.VISIBLE);
                keypad.secondMenu.setVisibility(View.VISIBLE);
                keypad.thirdMenu.setVisibility(View.VISIBLE);
                keypad.endCallText.setVisibility(View.VISIBLE);
                keypad.keypadShown = false;
                break;
        }
    }

    private void fadeIn(TextView label) {
        if (label == null) {
            return;
        }
        label.setText(text);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(label, "alpha", 0f, 1f);
        fadeIn.setDuration(200);
        fadeIn.start();
    }
}
