/*
 * Lays out a horizontal row of four captioned icon buttons, for message, call, video and mail.
 * addItem builds each button into its own vertical column. The icons carry ids 200–203 and send
 * taps to this view's onClick, where the video and mail buttons show a short toast.
 */
package com.mireria.icaller.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mireria.icaller.R;

import callbacks.ModeInfoCallback;

public class ViewModeInfo extends LinearLayout implements View.OnClickListener {

    // View ids of the mode buttons
    private static final int MODE_MSG = 200;
    private static final int MODE_CALL = 201;
    private static final int MODE_VIDEO = 202;
    private static final int MODE_EMAIL = 203;

    public ViewModeInfo(Context context) {
        super(context);

        setupItems();
    }

    public void setModeInfoResult(ModeInfoCallback result) {
    }

    public ViewModeInfo(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupItems();
    }

    public final void addItem(int icon, int ids, String title) {
        // Worked example: at 1080 px, the icon is 108 px square and p is 28 (108 × 17 / 64 =
        // 28.69, truncated). The caption gets 7 px top padding, and each column is 211 px wide
        // (19.6% of 1080).
        int width = getResources().getDisplayMetrics().widthPixels / 10;
        int p = width * 17 / 64;

        LinearLayout layLayout = new LinearLayout(getContext());
        layLayout.setOrientation(VERTICAL);
        layLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(layLayout, new LinearLayout.LayoutParams(
                (int) (getResources().getDisplayMetrics().widthPixels * 19.6 / 100), -5
        ));

        ImageView iconView = new ImageView(getContext());
        iconView.setId(ids);
        iconView.setOnClickListener(this);
        iconView.setImageResource(icon);
        // Every icon gets the same fixed blue tint over the sel_im_mode_info background, whatever
        // the drawable's own colors are.
        iconView.setColorFilter(Color.parseColor("#017EF9"));
        iconView.setBackgroundResource(R.drawable.sel_im_mode_info);
        iconView.setPadding(p, p, p, p);
        layLayout.addView(iconView, new LinearLayout.LayoutParams(width, width));

        MediumText txtView = new MediumText(getContext());
        txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        txtView.setText(title);
        txtView.setTextColor(getResources().getColor(R.color.c_selected));
        txtView.setPadding(0, p / 4, 0, 0);
        layLayout.addView(txtView, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ));


    }

    public final void setupItems() {
        // Columns appear left to right in the order the addItem calls below are made.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        addItem(R.drawable.ic_message_small, MODE_MSG, getResources().getString(R.string.message));
        addItem(R.drawable.ic_call_small, MODE_CALL, getResources().getString(R.string.call));
        addItem(R.drawable.ic_video, MODE_VIDEO, getResources().getString(R.string.video));
        addItem(R.drawable.ic_email, MODE_EMAIL, getResources().getString(R.string.mail));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case MODE_MSG:
                break;
            case MODE_CALL:
                break;
            case MODE_VIDEO:
            // Video falls through to the mail case, so both taps show the same toast.
            case MODE_EMAIL:
                Toast.makeText(getContext(), "not support", Toast.LENGTH_SHORT).show();
        }
    }
}
