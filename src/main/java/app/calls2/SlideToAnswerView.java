package app.calls2;

import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.mireria.icaller.R;

import anim.ReflectionAnimator;
import app.call.ui.CallUiTask;
import app.fakecall.CallResultListener;
import widget.ReflectionTextView;

/**
 * Slide-to-answer track: a square handle and the frame behind it move right together while a drag
 * that began on the handle continues.
 */
public final class SlideToAnswerView extends RelativeLayout {
    public int buttonSize;
    public View frameViewYNo;
    public ImageView imSwipe;
    public ReflectionTextView imgSwipe2;
    public boolean isSlideComplete;
    public final IncomingCallFragment owner;
    public Handler slideHandler;
    public int slideToPosition;
    public int startPointSlide;
    public final CallUiTask slideRunnable = new CallUiTask(10, this);

    public SlideToAnswerView(IncomingCallFragment incomingCallFragment, FragmentActivity activity) {
        super(activity);
        this.slideToPosition = 0;
        this.owner = incomingCallFragment;
        // Example: a 1080 px wide screen gives buttonSize 240 and handle padding 12, since 5.4% of
        // 240 is 12.96 truncated.
        this.buttonSize = (int) (getResources().getDisplayMetrics().widthPixels / 4.5d);
        int i = (int) ((this.buttonSize * 5.4f) / 100.0f);
        this.frameViewYNo = new View(getContext());
        this.frameViewYNo.setBackgroundResource(R.drawable.bg_view_no);
        addView(this.frameViewYNo, new RelativeLayout.LayoutParams(-1, -1));
        ReflectionTextView textView = new ReflectionTextView(getContext());
        this.imgSwipe2 = textView;
        textView.setTextColor(getResources().getColor(R.color.black));
        this.imgSwipe2.setText(getResources().getString(R.string.slide_to_answer));
        this.imgSwipe2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
        this.imgSwipe2.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/medium.otf"));
        ReflectionAnimator animator = new ReflectionAnimator();
        animator.startDelay = 2500L;
        animator.duration = 1000L;
        animator.start(this.imgSwipe2);
        this.imgSwipe2.setReflectionColor(getResources().getColor(R.color.white));
        this.imgSwipe2.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        // A left margin of buttonSize keeps the label clear of the handle at rest.
        layoutParams.setMargins(this.buttonSize, 0, 0, 0);
        addView(this.imgSwipe2, layoutParams);
        this.imSwipe = new ImageView(getContext());
        this.imSwipe.setPadding(i, i, i, i);
        this.imSwipe.setImageResource(R.drawable.ic_call);
        addView(this.imSwipe, new RelativeLayout.LayoutParams(this.buttonSize, this.buttonSize));
        this.slideHandler = new Handler();
    }

    public final void updateSlidePosition() {
        // Position 0 means at rest; the label and frame background change only when the label's
        // visibility shows the state actually flipped.
        if (this.slideToPosition == 0) {
            if (this.imgSwipe2.getVisibility() == View.GONE) {
                this.frameViewYNo.setBackgroundResource(R.drawable.bg_view_no);
                this.imgSwipe2.setVisibility(View.VISIBLE);
            }
        } else if (this.imgSwipe2.getVisibility() == View.VISIBLE) {
            this.frameViewYNo.setBackgroundResource(R.drawable.bg_view_y);
            this.imgSwipe2.setVisibility(View.GONE);
        }
        // Frame and handle share the same left margin, so they always move as one.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.frameViewYNo.getLayoutParams();
        layoutParams.setMargins(this.slideToPosition, 0, 0, 0);
        this.frameViewYNo.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.imSwipe.getLayoutParams();
        layoutParams2.setMargins(this.slideToPosition, 0, 0, 0);
        this.imSwipe.setLayoutParams(layoutParams2);
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Action 0 is DOWN, 1 is UP and 2 is MOVE. DOWN records the start and resets to rest,
        // cancelling any pending slideRunnable from the last gesture.
        if (action == MotionEvent.ACTION_DOWN) {
            this.startPointSlide = (int) motionEvent.getX();
            this.slideToPosition = 0;
            updateSlidePosition();
            this.slideHandler.removeCallbacks(this.slideRunnable);
        } else if (action == MotionEvent.ACTION_UP) {
            // Only drags that began on the handle count. Completion needs 2/5 of the width, e.g.
            // 432 px on a 1080 px view, and slideRunnable acts on the result.
            if (this.startPointSlide < this.buttonSize) {
                this.isSlideComplete = this.slideToPosition >= (getWidth() * 2) / 5;
                this.slideHandler.post(this.slideRunnable);
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            if (this.startPointSlide < this.buttonSize) {
                this.isSlideComplete = false;
                this.slideHandler.post(this.slideRunnable);
            }
        } else if (action == MotionEvent.ACTION_MOVE && this.startPointSlide < this.buttonSize) {
            this.slideToPosition = (int) (motionEvent.getX() - this.startPointSlide);
            // The offset is clamped to 0..getWidth()-buttonSize, e.g. 0..840 for a 1080 px view
            // with a 240 px handle, so the handle stays on the track.
            if (this.slideToPosition < 0) {
                this.slideToPosition = 0;
            } else if (this.slideToPosition > getWidth() - this.buttonSize) {
                this.slideToPosition = getWidth() - this.buttonSize;
            }
            updateSlidePosition();
        }
        // Always consumes the event so MOVE and UP keep arriving after DOWN.
        return true;
    }

    public void setAddCallResult(CallResultListener result) {
    }

    public void setTextContent(String str) {
        this.imgSwipe2.setText(str);
    }
}
