/*
 * Abstract base for the dial keypad screens, holding the key views and the typed number as public
 * fields that the click listeners read and write. createView inflates the keypad layout. bindViews
 * finds the twelve key holders and the controls inside a given view, gives every key the same
 * press animation and one shared DialpadKeyClickListener, and shows bottom padding when the device
 * has no hardware menu key. bindViews has to run before anything touches the view fields, which
 * stay null until then.
 */
package app.calls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mireria.icaller.R;
import com.mireria.icaller.adsworld.App;

import animation.ViewAnimator;
import app.motion.InterpolatorConstants;
import app.views.ViewBase;

public abstract class BaseDialpadView extends ViewBase {
    public ImageView backspaceButton;
    public FrameLayout callButton;
    public View bottomPadding;
    public RelativeLayout dialpad7Holder;
    public RelativeLayout dialpad2Holder;
    public RelativeLayout dialpad3Holder;
    public RelativeLayout dialpad5Holder;
    public RelativeLayout dialpad6Holder;
    public RelativeLayout dialpad9Holder;
    public RelativeLayout dialpad4Holder;
    public RelativeLayout dialpad0Holder;
    public RelativeLayout dialpad8Holder;
    public RelativeLayout dialpad1Holder;
    public RelativeLayout hashtagHolder;
    /**
     * Read by DialpadKeyClickListener, which casts it to OutgoingCallFragment before sending DTMF
     * tones; when it is null the tone step is skipped.
     */
    public DialpadListener listener;
    public RelativeLayout asteriskHolder;
    /**
     * The constructor forces this to true, so subclasses find it set when they read it in their
     * own constructors.
     */
    public boolean hideCallButton = false;
    public TextView hideKeypadButton;
    public TextView numberBox;
    /**
     * Digits typed so far. The listeners keep it and numberBox in step, and it starts as an empty
     * string rather than null.
     */
    public String number = "";

    public BaseDialpadView(Context context) {
        super(context);
        hideCallButton = true;
    }

    @Override
    public final void bindViews(View view) {
        dialpad1Holder = (RelativeLayout) view.findViewById(R.id.dialpad_1_holder);
        dialpad2Holder = (RelativeLayout) view.findViewById(R.id.dialpad_2_holder);
        dialpad3Holder = (RelativeLayout) view.findViewById(R.id.dialpad_3_holder);
        dialpad4Holder = (RelativeLayout) view.findViewById(R.id.dialpad_4_holder);
        dialpad5Holder = (RelativeLayout) view.findViewById(R.id.dialpad_5_holder);
        dialpad6Holder = (RelativeLayout) view.findViewById(R.id.dialpad_6_holder);
        dialpad7Holder = (RelativeLayout) view.findViewById(R.id.dialpad_7_holder);
        dialpad8Holder = (RelativeLayout) view.findViewById(R.id.dialpad_8_holder);
        dialpad9Holder = (RelativeLayout) view.findViewById(R.id.dialpad_9_holder);
        dialpad0Holder = (RelativeLayout) view.findViewById(R.id.dialpad_0_holder);
        asteriskHolder = (RelativeLayout) view.findViewById(R.id.dialpad_asterisk_holder);
        hashtagHolder = (RelativeLayout) view.findViewById(R.id.dialpad_hashtag_holder);
        bottomPadding = view.findViewById(R.id.bottomPaddingView);
        hideKeypadButton = (TextView) view.findViewById(R.id.hide_keypad);
        numberBox = (TextView) view.findViewById(R.id.number_box);

        // Twelve keys: digits 1 to 9, then 0, asterisk and hash, the same set
        // DialpadKeyClickListener matches by id.
        View[] viewArray = new View[]{dialpad1Holder, dialpad2Holder, dialpad3Holder, dialpad4Holder,
                dialpad5Holder, dialpad6Holder, dialpad7Holder, dialpad8Holder,
                dialpad9Holder, dialpad0Holder, asteriskHolder, hashtagHolder};

        // Press animation on every dial key, all sharing the same click listener
        ViewAnimator keyAnimator = new ViewAnimator(viewArray);
        keyAnimator.applyScale();
        keyAnimator.applyPushDuration();
        keyAnimator.applyReleaseDuration();
        // Push and release use the same interpolator, so the press and the spring-back ease alike.
        AccelerateDecelerateInterpolator interpolator = InterpolatorConstants.accelerateDecelerate;
        keyAnimator.setPushInterpolator(interpolator);
        keyAnimator.setReleaseInterpolator(interpolator);
        keyAnimator.setOnClickListener(new DialpadKeyClickListener(this));

        backspaceButton = (ImageView) view.findViewById(R.id.backspace);
        callButton = (FrameLayout) view.findViewById(R.id.callbtn);

        // Devices without a permanent menu key get visible bottom padding; on devices with one it
        // is set to GONE so it takes no space.
        ViewConfiguration config = ViewConfiguration.get(App.appInstance);
        if (!config.hasPermanentMenuKey()) {
            bottomPadding.setVisibility(View.VISIBLE);
        } else {
            bottomPadding.setVisibility(View.GONE);
        }
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the caller must attach the returned
        // view.
        View view = inflater.inflate(R.layout.keypad_dial2, null, false);
        return view;
    }
}
