/*
 * Handles a checkbox or switch in one of two ways, chosen by mode. Mode 0 saves the checked state
 * under "led_flash" through ContactResolver's shared editor. Any other mode enables or disables
 * the start-up screen's getStartedCard and recolours it to match.
 */
package app.ui2;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.mireria.icaller.R;
import com.mireria.icaller.StartUpActivity;

import app.contacts.ContactResolver;

public final class CompoundCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed at construction: 0 selects the preference write, and any other value selects the card
     * update, which casts target to StartUpActivity.
     */
    public final int mode;
    public final AppCompatActivity target;

    public CompoundCheckListener(AppCompatActivity activity, int i) {
        this.mode = i;
        this.target = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                ContactResolver resolver = ContactResolver.getInstance();
                resolver.editor.putBoolean("led_flash", z);
                // commit writes synchronously, so the value is stored before the callback returns.
                resolver.editor.commit();
                return;
            default:
                AppCompatActivity host = this.target;
                // When checked, the card can be tapped and shows the selected colour; when
                // unchecked, it is disabled and greyed out.
                if (z) {
                    ((StartUpActivity) host).getStartedCard.setEnabled(true);
                    StartUpActivity startUpActivity = (StartUpActivity) host;
                    startUpActivity.getStartedCard.setCardBackgroundColor(startUpActivity.getColor(R.color.c_selected));
                    return;
                }
                ((StartUpActivity) host).getStartedCard.setEnabled(false);
                StartUpActivity startUpActivity2 = (StartUpActivity) host;
                startUpActivity2.getStartedCard.setCardBackgroundColor(startUpActivity2.getColor(R.color.gray1));
                return;
        }
    }
}
