/*
 * Keypad bound into an existing in-call screen instead of its own inflated layout. The constructor
 * looks up the surrounding status, timer and menu views, runs the base bindViews on the same view,
 * then wires the backspace button (a tap deletes one character, a long press clears) and the hide
 * button. showDialer later swaps the call menus for the keypad, animates it in and records that it
 * is shown.
 */
package app.calls;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mireria.icaller.R;

public final class DialerKeypadView extends BaseDialpadView {
    public final View dialerView;
    /**
     * Set to true by showDialer; nothing in this class sets it back.
     */
    public boolean keypadShown = false;
    public final View itemView;
    public final LinearLayout sixthMenu;
    public final TextView endCallText;
    public final TextView callStatusText;
    public final TextView callTimerText;
    public final TextView numberBox2;
    public final LinearLayout firstMenu;
    public final LinearLayout secondMenu;
    public final LinearLayout thirdMenu;

    public DialerKeypadView(Context context, View view) {
        super(context);
        itemView = view;

        dialerView = view.findViewById(R.id.dialerView);
        callStatusText = (TextView) view.findViewById(R.id.textView5);
        callTimerText = (TextView) view.findViewById(R.id.textView7);
        numberBox2 = (TextView) view.findViewById(R.id.number_box);
        LinearLayout bottomPart = (LinearLayout) view.findViewById(R.id.bottomPart);
        firstMenu = (LinearLayout) view.findViewById(R.id.ll_firstmenu);
        secondMenu = (LinearLayout) view.findViewById(R.id.linearLayout5);
        thirdMenu = (LinearLayout) view.findViewById(R.id.linearLayout4);
        sixthMenu = (LinearLayout) view.findViewById(R.id.linearLayout6);
        endCallText = (TextView) view.findViewById(R.id.txt_endcall);

        // Must run before the listener wiring below, because callButton, backspaceButton and
        // hideKeypadButton stay null until bindViews fills them.
        bindViews(view);

        // The base constructor sets hideCallButton to true, so at construction the call button
        // ends up GONE.
        if (hideCallButton) {
            callButton.setVisibility(View.GONE);
        } else {
            callButton.setOnClickListener(new NullClickListener(this));
        }

        BackspaceClickListener backspaceListener = new BackspaceClickListener(this);
        backspaceButton.setOnClickListener(backspaceListener);

        ClearLongClickListener clearListener = new ClearLongClickListener(this);
        backspaceButton.setOnLongClickListener(clearListener);

        HideKeypadClickListener hideListener = new HideKeypadClickListener(this);
        hideKeypadButton.setOnClickListener(hideListener);
    }

    public final void showDialer() {
        dialerView.setVisibility(View.VISIBLE);
        // The three menus and the end-call text turn INVISIBLE and keep their layout space, while
        // the sixth menu becomes GONE and frees its space.
        firstMenu.setVisibility(View.INVISIBLE);
        secondMenu.setVisibility(View.INVISIBLE);
        thirdMenu.setVisibility(View.INVISIBLE);
        endCallText.setVisibility(View.INVISIBLE);

        if (sixthMenu.getVisibility() == View.VISIBLE) {
            sixthMenu.setVisibility(View.GONE);
        }

        // Two animations play on dialerView together: the zoom_in resource and a 200 ms fade-in.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
        dialerView.startAnimation(animation);
        YoYo.with(Techniques.FadeIn).duration(200).playOn(dialerView);

        keypadShown = true;
    }
}
