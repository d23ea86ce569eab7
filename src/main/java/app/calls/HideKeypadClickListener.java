/*
 * Hides the dialer keypad by fading its dialer view out over 200 ms, passing the keypad to an
 * AnimatorEndListener registered on the fade.
 */
package app.calls;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.animation.AnimatorEndListener;

public final class HideKeypadClickListener implements View.OnClickListener {
    public final BaseDialpadView keypad;

    public HideKeypadClickListener(BaseDialpadView keypad) {
        this.keypad = keypad;
    }

    @Override
    public void onClick(View v) {
        // The cast assumes the keypad is a DialerKeypadView, since only that class has dialerView;
        // if the view is missing, the fade is skipped.
        DialerKeypadView dialerKeypadView = (DialerKeypadView) keypad;
        View dialerView = dialerKeypadView.dialerView;
        if (dialerView != null) {
            YoYo.with(Techniques.FadeOut)
                    .withListener(new AnimatorEndListener(dialerKeypadView, 11, null))
                    .duration(200L)
                    .playOn(dialerView);
        }
    }
}
