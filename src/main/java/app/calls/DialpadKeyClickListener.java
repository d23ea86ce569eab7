/*
 * Key-press handler shared by all twelve dial keys. It appends the pressed key's character to the
 * text in the number box, stores the result as the keypad's number and shows the box. When the
 * keypad has a listener, that listener is treated as an OutgoingCallFragment. During an active
 * call the handler also reveals the status text, hides the caller name and number, and plays the
 * key's DTMF tone.
 */
package app.calls;

import android.telecom.Call;
import android.view.View;

import com.mireria.icaller.R;

import app.calls2.OutgoingCallFragment;

public final class DialpadKeyClickListener implements View.OnClickListener {
    public final BaseDialpadView keypad;

    public DialpadKeyClickListener(BaseDialpadView keypad) {
        this.keypad = keypad;
    }

    @Override
    public void onClick(View v) {
        // Holds the tone character and is replaced by the matched key's character. A view that
        // matches no key id leaves the number box text unchanged.
        int digit = '1'; // Default digit

        if (v.getId() == R.id.dialpad_8_holder) {
            digit = '8';
            // The number is rebuilt from the box's current text, not from the number field, so the
            // box is the source of truth. For example, box text "12" plus key 8 gives "128".
            keypad.number = keypad.numberBox.getText().toString() + "8";
            // Made visible on every press, so a hidden box appears with the first digit.
            keypad.numberBox.setVisibility(View.VISIBLE);
            keypad.numberBox.setText(keypad.number);
        } else if (v.getId() == R.id.dialpad_5_holder) {
            digit = '5';
            keypad.number = keypad.numberBox.getText().toString() + "5";
            keypad.numberBox.setVisibility(View.VISIBLE);
            keypad.numberBox.setText(keypad.number);
        } else if (v.getId() == R.id.dialpad_4_holder) {
            digit = '4';
            keypad.number = keypad.numberBox.getText().toString() + "4";
            keypad.numberBox.setVisibility(View.VISIBLE);
            keypad.numberBox.setText(keypad.number);
        } else if (v.getId() == R.id.dialpad_hashtag_holder) {
            digit = '#';
            keypad.number = keypad.numberBox.getText().toString() + "#";
            keypad.numberBox.setVisibility(View.VISIBLE);
            keypad.numberBox.setText(keypad.number);
        } else if (v.getId() == R.id.dialpad_9_holder) {
            digit = '9';
            keypad.number = keypad.numberBox.getText().toString() + "9";
            keypad.numberBox.setVisibility(View.VISIBLE);
            keypad.numberBox.setText(keypad.number);
        } else if (v.getId() == R.id.dialpad_1_holder) {
            digit = '1';
            keypad.number = keypad.numberBox.getText().toString() + "1";
            keypad.numberBox.setVisibility(View.VISIBLE);
            keypad.numberBox.setText(keypad.number);
        } else if (v.getId() == R.id.dialpad_7_holder) {
            digit = '7';
            keypad.number = keypad.numberBox.getText().toString() + "7";
            keypad.numberBox.setVisibility(View.VISIBLE);
            keypad.numberBox.setText(keypad.number);
        } else if (v.getId() == R.id.dialpad_6_holder) {
            digit = '6';
            keypad.number = keypad.numberBox.getText().toString() + "6";
            keypad.numberBox.setVisibility(View.VISIBLE);
            keypad.numberBox.setText(keypad.number);
        } else if (v.getId() == R.id.dialpad_asterisk_holder) {
            digit = '*';
            keypad.number = keypad.numberBox.getText().toString() + "*";
            keypad.numberBox.setVisibility(View.VISIBLE);
            keypad.numberBox.setText(keypad.number);
        } else if (v.getId() == R.id.dialpad_3_holder) {
            digit = '3';
            keypad.number = keypad.numberBox.getText().toString() + "3";
            keypad.numberBox.setVisibility(View.VISIBLE);
            keypad.numberBox.setText(keypad.number);
        } else if (v.getId() == R.id.dialpad_2_holder) {
            digit = '2';
            keypad.number = keypad.numberBox.getText().toString() + "2";
            keypad.numberBox.setVisibility(View.VISIBLE);
            keypad.numberBox.setText(keypad.number);
        } else if (v.getId() == R.id.dialpad_0_holder) {
            digit = '0';
            keypad.number = keypad.numberBox.getText().toString() + "0";
            keypad.numberBox.setVisibility(View.VISIBLE);
            keypad.numberBox.setText(keypad.number);
        }

        if (keypad.listener != null) {
            Character c = (char) digit;

            // The cast requires the listener to be an OutgoingCallFragment; any other
            // DialpadListener would throw ClassCastException here.
            OutgoingCallFragment fragment = (OutgoingCallFragment) keypad.listener;
            // With no call attached, only the text updates and no tone is sent.
            if (fragment.call != null) {
                fragment.statusText.setVisibility(View.VISIBLE);
                // The name and number views are hidden together when either one is still visible.
                if (fragment.nameView.getVisibility() == View.VISIBLE ||
                        fragment.numberView.getVisibility() == View.VISIBLE) {
                    fragment.nameView.setVisibility(View.GONE);
                    fragment.numberView.setVisibility(View.GONE);
                }
                Call callObj = fragment.call.call;
                // The tone is started and stopped at once, giving one short tone per key press
                // instead of a tone held while the key is down.
                callObj.playDtmfTone(c);
                fragment.call.call.stopDtmfTone();
            }
        }
    }
}
