/*
 * Implements a slide-to-answer bar: a round answer button and a background strip move together by
 * dragOffset as the user drags from the button, while a shimmering hint label shows only at rest.
 * onTouchEvent tracks the drag and updateSlider applies it as left margins. On release or cancel,
 * the view records in shouldAnswer whether the drag passed two fifths of its width, then posts
 * snapBackTask to its Handler. A new touch removes any still-pending post.
 */
package app.dialer2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mireria.icaller.R;

import anim.ReflectionAnimator;
import app.call.ui.CallUiTask;
import app.fakecall.CallResultListener;
import widget.ReflectionTextView;

public final class SlideToAnswerView extends RelativeLayout {
    public ReflectionTextView slideText;
    public View background;
    public int dragOffset;
    public int touchStartX;
    public int buttonSize;
    public boolean shouldAnswer;
    public Handler handler;
    public ImageView answerButton;
    public final CallUiTask snapBackTask;
    public CallResultListener callResultListener;

    public SlideToAnswerView(Context context) {
        super(context);
        // The task is given this view and is posted from onTouchEvent.
        this.snapBackTask = new CallUiTask(26, this);
        this.dragOffset = 0;

        buttonSize = getResources().getDisplayMetrics().widthPixels / 5;
        // Inner padding of the answer icon is 5.4% of the button, so a 216 px button gives
        // (int)11.66 = 11.
        int padding = (int) (buttonSize * 5.4f / 100);

        background = new View(getContext());
        background.setBackgroundResource(R.drawable.bg_view_no);
        addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        slideText = new ReflectionTextView(getContext());
        slideText.setTextColor(Color.WHITE);
        slideText.setText(getResources().getString(R.string.slide_to_answer));
        slideText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        slideText.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/medium.otf"));

        ReflectionAnimator anim = new ReflectionAnimator();
        anim.duration = 2500;
        anim.startDelay = 1000;
        anim.start(slideText);
        slideText.setGravity(Gravity.CENTER);

        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A left margin of one button width keeps the hint text clear of the answer button at
        // rest.
        textParams.setMargins(buttonSize, 0, 0, 0);
        addView(slideText, textParams);

        answerButton = new ImageView(getContext());
        answerButton.setPadding(padding, padding, padding, padding);
        answerButton.setImageResource(R.drawable.ic_call);
        addView(answerButton, new LayoutParams(buttonSize, buttonSize));

        // A no-argument Handler binds to the looper of the thread running the constructor, so
        // posted tasks run on that thread.
        handler = new Handler();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        CallUiTask runnable = this.snapBackTask;
        if (action == MotionEvent.ACTION_DOWN) {
            // Each gesture starts fresh: the offset resets to 0, the slider redraws at rest, and
            // any task still pending from the previous release is dropped.
            this.touchStartX = (int) motionEvent.getX();
            this.dragOffset = 0;
            updateSlider();
            this.handler.removeCallbacks(runnable);
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            // Only gestures that began on the button (x below buttonSize) count. The threshold is
            // two fifths of the width: on a 900 px bar, a drag of 360 or more sets shouldAnswer
            // true and 359 sets it false. shouldAnswer is set before the post, so it is in place
            // when the task runs.
            if (this.touchStartX < this.buttonSize) {
                this.shouldAnswer = this.dragOffset >= (getWidth() * 2) / 5;
                this.handler.post(runnable);
            }
            return true;
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            if (this.touchStartX < this.buttonSize) {
                this.shouldAnswer = false;
                this.handler.post(runnable);
            }
            return true;
        }
        if (action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        // Moves that started off the button are consumed without moving anything.
        if (this.touchStartX >= this.buttonSize) {
            return true;
        }
        int x = (int) (motionEvent.getX() - this.touchStartX);
        this.dragOffset = x;
        // Clamps the offset to [0, width - buttonSize] so the button stays inside the bar; a 900
        // px bar with a 216 px button allows at most 684.
        if (x < 0) {
            this.dragOffset = 0;
        } else if (x > getWidth() - this.buttonSize) {
            this.dragOffset = getWidth() - this.buttonSize;
        }
        updateSlider();
        return true;
    }

    public final void updateSlider() {
        // Background and label swap only on transitions between rest and dragging, detected
        // through the label's visibility, so repeated moves do not reload the drawable.
        if (this.dragOffset == 0) {
            if (this.slideText.getVisibility() == View.GONE) {
                this.background.setBackgroundResource(R.drawable.bg_view_no);
                this.slideText.setVisibility(View.VISIBLE);
            }
        } else if (this.slideText.getVisibility() == View.VISIBLE) {
            this.background.setBackgroundResource(R.drawable.bg_view_y);
            this.slideText.setVisibility(View.GONE);
        }
        // The same left margin shifts both the strip and the button. The layout params are
        // modified in place and then reassigned to trigger a new layout.
        RelativeLayout.LayoutParams dragParams = (LayoutParams) this.background.getLayoutParams();
        dragParams.setMargins(this.dragOffset, 0, 0, 0);
        this.background.setLayoutParams(dragParams);
        RelativeLayout.LayoutParams buttonParams = (LayoutParams) this.answerButton.getLayoutParams();
        buttonParams.setMargins(this.dragOffset, 0, 0, 0);
        this.answerButton.setLayoutParams(buttonParams);
    }

    /**
     * Stored in callResultListener; CallScreenView passes itself here.
     */
    public void setAddCallResult(CallResultListener addCallResult) {
        this.callResultListener = addCallResult;
    }

    public void setTextContent(String text) {
        this.slideText.setText(text);
    }
}
