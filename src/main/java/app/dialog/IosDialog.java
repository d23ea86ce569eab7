/*
 * Base for bottom-sheet dialogs with a transparent window, a dimmed overlay, a panel of text
 * options and a cancel text. Subclasses call super.onCreate, then addOption to append options to
 * contentLayout. A tap on an option or on the overlay runs the hide animation and a fade-out, and
 * only when the fade ends does AnimationEndListener call onOptionSelected with the tapped view's
 * id and cancel the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.theme.ThemeHelper;

import com.mireria.icaller.R;
import com.mireria.icaller.custom.MediumText;

public abstract class IosDialog extends Dialog implements View.OnClickListener {
    public LinearLayout contentLayout;
    public LinearLayout dialogLayout;
    public View overlayView;
    public TextView cancelText;

    public IosDialog(Context context) {
        super(context, R.style.Theme_Dialog);
        // FEATURE_NO_TITLE must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Called after the fade-out with the tapped view's id, which may be the overlay's own id
     * rather than an option id.
     */
    public abstract void onOptionSelected(int position);

    // The option's id is reported back through onOptionSelected when it is clicked.
    public final void addOption(int index, int color, String title) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        LinearLayout parent = contentLayout;
        Context context = getContext();

        MediumText textView = new MediumText(context);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // The id doubles as the option key, so it should be unique within the dialog and distinct
        // from the layout's own ids.
        textView.setId(index);
        textView.setText(title);
        textView.setTextColor(color);
        textView.setTypeface(Typeface.createFromAsset(getContext().getResources().getAssets(), "fonts/sfpro_displayregular.OTF"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        int paddingVertical = (int) getContext().getResources().getDimension(R.dimen._8dp);
        textView.setPadding(0, paddingVertical, 0, paddingVertical);
        textView.setOnClickListener(this);
        parent.addView(textView, params);
    }

    @Override
    public void onClick(View view) {
        // The id is captured now and carried by the listener because the choice is reported only
        // after the animation finishes.
        int position = view.getId();
        ThemeHelper.animateView(R.anim.hide_dialog, dialogLayout, true);

        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        fadeOutAnimation.setAnimationListener(new AnimationEndListener(this, position));
        overlayView.startAnimation(fadeOutAnimation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ios);
        // These lookups must follow setContentView, and contentLayout stays null until this method
        // runs.
        contentLayout = (LinearLayout) findViewById(R.id.ll_add);
        dialogLayout = (LinearLayout) findViewById(R.id.ll_dialog);
        cancelText = (TextView) findViewById(R.id.tv_cancel_dialog);
        View foundView = findViewById(R.id.v_dialog);
        foundView.setVisibility(View.GONE);

        cancelText.setOnClickListener(new CancelClickListener(this));
        overlayView = foundView;
        foundView.setVisibility(View.GONE);
        // Tapping the dimmed overlay goes through onClick like an option, so it also animates out
        // before dismissing.
        foundView.setOnClickListener(this);

        ThemeHelper.animateView(R.anim.show_dialog, dialogLayout, false);
        ThemeHelper.animateView(R.anim.fade_in, overlayView, false);
    }
}
