/*
 * Deletes the character just before the cursor in the dial field and leaves the cursor where that
 * character was.
 */
package app.dialpad;

import android.view.View;

public final class BackspaceClickListener implements View.OnClickListener {
    public final DialpadFragment fragment;

    @Override
    public void onClick(View view) {
        DialpadFragment it = this.fragment;
        int position = it.phoneNumberField.getSelectionStart() - 1;
        String cursor = it.phoneNumberField.getText().toString();
        // With the cursor at 0, position is -1 and nothing changes. For example, "1234" with the
        // cursor at 3 loses the '3' and becomes "124", with the cursor at 2.
        if (position != -1) {
            cursor = cursor.substring(0, position) + cursor.substring(position + 1);
            it.phoneNumberField.setText(cursor);
            it.phoneNumberField.setSelection(position);
        }
    }

    public BackspaceClickListener(DialpadFragment dialpadFragment) {
        this.fragment = dialpadFragment;
    }
}
