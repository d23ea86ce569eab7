/*
 * Lays out a twelve-key phone keypad plus a hide label in a RelativeLayout, positioning every key
 * relative to the 5 key, which is pinned to a small centered anchor. Each key's view id encodes
 * its symbol: ids 60 to 69 are digits 0 to 9, 70 is star, 71 is hash and 72 is the hide label.
 * onClick maps the tapped id to a character and hands it to handleKey, which appends it to the
 * digits buffer and echoes the whole buffer through the listener. The listener must be a
 * CallScreenView set with setPadResult before any tap, because both handleKey and the hide action
 * cast it.
 */
package app.dialer2;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mireria.icaller.R;
import com.mireria.icaller.custom.MediumText;

import app.calls.DialpadListener;
import app.theme.ThemeHelper;

public final class KeypadView extends RelativeLayout implements View.OnClickListener {
    public DialpadListener listener;
    /**
     * Holds typed characters for the life of the view and is not cleared in this class, so hiding
     * the keypad keeps the entered digits.
     */
    public StringBuilder digits = new StringBuilder();

    public KeypadView(Context context) {
        super(context);

        // Same width-based sizing as the call screen: at 1080 px a key is 216 px, rowSpacing is
        // (int)77.76 = 77 and columnSpacing is (int)46.44 = 46.
        int buttonSize = getResources().getDisplayMetrics().widthPixels / 5;
        int rowSpacing = (int) (getResources().getDisplayMetrics().widthPixels * 7.2f / 100);
        int columnSpacing = (int) (getResources().getDisplayMetrics().widthPixels * 4.3f / 100);

        // Anchor square of columnSpacing pixels at the center; its id 1 stays distinct from the
        // key ids 60 to 72.
        View centerAnchor = new View(getContext());
        centerAnchor.setId(1);
        LayoutParams anchorParams = new LayoutParams(columnSpacing, columnSpacing);
        anchorParams.addRule(CENTER_IN_PARENT);
        addView(centerAnchor, anchorParams);

        ImageView button5 = createKeyButton(65);
        LayoutParams b5Params = new LayoutParams(buttonSize, buttonSize);
        b5Params.addRule(CENTER_HORIZONTAL);
        b5Params.addRule(ALIGN_BOTTOM, centerAnchor.getId());
        // The 5 key's margins space the whole grid, since its neighbours attach to its edges.
        // rowSpacing on the left and right pushes the side columns out, and columnSpacing on the
        // top and bottom separates the rows.
        b5Params.setMargins(rowSpacing, columnSpacing, rowSpacing, columnSpacing);
        addView(button5, b5Params);

        ImageView button2 = createKeyButton(62);
        LayoutParams b2Params = new LayoutParams(buttonSize, buttonSize);
        b2Params.addRule(CENTER_HORIZONTAL);
        b2Params.addRule(ABOVE, button5.getId());
        addView(button2, b2Params);

        ImageView button1 = createKeyButton(61);
        LayoutParams b1Params = new LayoutParams(buttonSize, buttonSize);
        // START_OF places 1 left of 5 in left-to-right layouts, matching the LEFT_OF used for 4
        // and 7.
        b1Params.addRule(START_OF, button5.getId());
        b1Params.addRule(ABOVE, button5.getId());
        addView(button1, b1Params);

        ImageView button3 = createKeyButton(63);
        LayoutParams b3Params = new LayoutParams(buttonSize, buttonSize);
        b3Params.addRule(RIGHT_OF, button5.getId());
        b3Params.addRule(ABOVE, button5.getId());
        addView(button3, b3Params);

        ImageView button4 = createKeyButton(64);
        LayoutParams b4Params = new LayoutParams(buttonSize, buttonSize);
        b4Params.addRule(LEFT_OF, button5.getId());
        b4Params.addRule(ALIGN_TOP, button5.getId());
        addView(button4, b4Params);

        ImageView button6 = createKeyButton(66);
        LayoutParams b6Params = new LayoutParams(buttonSize, buttonSize);
        b6Params.addRule(RIGHT_OF, button5.getId());
        b6Params.addRule(ALIGN_TOP, button5.getId());
        addView(button6, b6Params);

        View button8 = createKeyButton(68);
        LayoutParams b8Params = new LayoutParams(buttonSize, buttonSize);
        b8Params.addRule(CENTER_HORIZONTAL);
        b8Params.addRule(BELOW, button5.getId());
        addView(button8, b8Params);

        ImageView button7 = createKeyButton(67);
        LayoutParams b7Params = new LayoutParams(buttonSize, buttonSize);
        b7Params.addRule(LEFT_OF, button5.getId());
        b7Params.addRule(BELOW, button5.getId());
        addView(button7, b7Params);

        ImageView button9 = createKeyButton(69);
        LayoutParams b9Params = new LayoutParams(buttonSize, buttonSize);
        b9Params.addRule(RIGHT_OF, button5.getId());
        b9Params.addRule(BELOW, button5.getId());
        addView(button9, b9Params);

        View button0 = createKeyButton(60);
        LayoutParams b0Params = new LayoutParams(buttonSize, buttonSize);
        b0Params.addRule(CENTER_HORIZONTAL);
        b0Params.addRule(BELOW, button8.getId());
        // 0 sits below 8 with its own vertical margins. Star and hash copy its top edge, and the
        // hide label sits below it in the hash column.
        b0Params.setMargins(0, columnSpacing, 0, columnSpacing);
        addView(button0, b0Params);

        ImageView buttonStar = createKeyButton(70);
        LayoutParams bStarParams = new LayoutParams(buttonSize, buttonSize);
        bStarParams.addRule(LEFT_OF, button5.getId());
        bStarParams.addRule(ALIGN_TOP, button0.getId());
        addView(buttonStar, bStarParams);

        ImageView buttonHash = createKeyButton(71);
        LayoutParams bHashParams = new LayoutParams(buttonSize, buttonSize);
        bHashParams.addRule(RIGHT_OF, button5.getId());
        bHashParams.addRule(ALIGN_TOP, button0.getId());
        addView(buttonHash, bHashParams);

        MediumText hideButton = new MediumText(getContext());
        hideButton.setId(72);
        hideButton.setOnClickListener(this);
        hideButton.setText(getResources().getString(R.string.hide));
        hideButton.setTextColor(Color.WHITE);
        hideButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        hideButton.setGravity(Gravity.CENTER);

        LayoutParams hideButtonParams = new LayoutParams(buttonSize, buttonSize);
        hideButtonParams.addRule(BELOW, button0.getId());
        hideButtonParams.addRule(RIGHT_OF, button5.getId());
        addView(hideButton, hideButtonParams);
    }

    /**
     * When appending, the full buffer rather than just the new character goes to showMessage with
     * hideDialpad false. When isDelete is true, the last character is removed, an empty buffer is
     * left unchanged, and no display update is sent.
     */
    public final void handleKey(String appendStr, boolean isDelete) {
        DialpadListener dialResult = listener;

        if (!isDelete) {
            digits.append(appendStr);
            String raw = digits.toString();
            ((CallScreenView) dialResult).showMessage(raw, false);
            digits.getClass();
        } else if (digits.length() > 0) {
            digits.delete(digits.length() - 1, digits.length());
        }
    }

    /**
     * Builds one key: idx picks the drawable and becomes the view id, which onClick later decodes.
     * An idx outside 60 to 71 gets no image but still receives the id, themed background and click
     * listener.
     */
    public final ImageView createKeyButton(int idx) {
        ImageView keyBtn = new ImageView(getContext());
        switch (idx) {
            case 60:
                keyBtn.setImageResource(R.drawable.num0_plus);
                break;
            case 61:
                keyBtn.setImageResource(R.drawable.num1);
                break;
            case 62:
                keyBtn.setImageResource(R.drawable.num2);
                break;
            case 63:
                keyBtn.setImageResource(R.drawable.num3);
                break;
            case 64:
                keyBtn.setImageResource(R.drawable.num4);
                break;
            case 65:
                keyBtn.setImageResource(R.drawable.num5);
                break;
            case 66:
                keyBtn.setImageResource(R.drawable.num6);
                break;
            case 67:
                keyBtn.setImageResource(R.drawable.num7);
                break;
            case 68:
                keyBtn.setImageResource(R.drawable.num8);
                break;
            case 69:
                keyBtn.setImageResource(R.drawable.num9);
                break;
            case 70:
                keyBtn.setImageResource(R.drawable.num_star);
                break;
            case 71:
                keyBtn.setImageResource(R.drawable.num_th);
                break;
        }
        keyBtn.setId(idx);
        keyBtn.setBackground(ThemeHelper.createButtonBackground(getContext()));
        keyBtn.setOnClickListener(this);
        return keyBtn;
    }

    @Override
    public void onClick(View view) {
        // Ids 2 and 4 are ignored and id 3 deletes. Ids 70 and 71 give star and hash, and 72
        // closes the keypad. Every other id is turned into text as id - 60, so key 67 appends "7".
        switch (view.getId()) {
            case 2:
            case 4:
                break;
            case 3:
                handleKey("", true);
                break;
            case 70:
                handleKey("*", false);
                break;
            case 71:
                handleKey("#", false);
                break;
            case 72:
                ((CallScreenView) listener).showMessage("", true);
                break;
            default:
                handleKey(view.getId() - 60 + "", false);
        }
    }

    /**
     * Must be called before any key is tapped; CallScreenView does this right after creating the
     * keypad.
     */
    public void setPadResult(DialpadListener listener) {
        this.listener = listener;
    }
}
