/*
 * Long-press handler whose behavior depends on a mode code. Mode 0 does nothing; any other mode
 * casts the target to DialpadFragment and resets its number entry.
 */
package app.dialpad;

import android.view.View;
import android.widget.TextView;

import com.mireria.icaller.R;

public final class LongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final Object target;


    public LongClickListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }


    @Override
    public final boolean onLongClick(View view) {
        // Every path returns false, so the long press is never reported as consumed.
        switch (this.mode) {
            case 0:
                return false;
            default:
        }
        // Clears the typed number and resets the dial pad controls
        DialpadFragment dialpadFragment = (DialpadFragment) this.target;
        dialpadFragment.phoneNumberField.setText("");
        dialpadFragment.addNumberText.setVisibility(View.GONE);
        TextView contactTextView = dialpadFragment.addNumberText;
        // While the label stays hidden, it is put back to the add_number string and re-enabled.
        String contactString = dialpadFragment.getResources().getString(R.string.add_number);
        contactTextView.setText(contactString);
        contactTextView.setEnabled(true);
        dialpadFragment.cancelImage.setVisibility(View.GONE);
        return false;
    }
}
