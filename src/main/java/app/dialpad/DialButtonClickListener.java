/*
 * Handles the dial button. With text in the field, it dials that number through DialerHelper and
 * saves it as LastRecentNumber in UserPrefs. With an empty field, it refills the field from the
 * saved number, or asks for a number when nothing has been saved.
 */
package app.dialpad;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.ads.UserPrefs;
import app.dialer.DialerHelper;

public final class DialButtonClickListener implements View.OnClickListener {
    public final DialpadFragment fragment;

    @Override
    public void onClick(View view) {
        DialpadFragment it = this.fragment;
        String num = String.valueOf(this.fragment.phoneNumberField.getText());
        if (!TextUtils.isEmpty(num)) {
            try {
                // A missing CALL_PHONE permission only shows a toast, and dialing is still
                // attempted.
                if (ContextCompat.checkSelfPermission(it.getActivity(), "android.permission.CALL_PHONE") != 0) {
                    Toast.makeText(it.getActivity(), "Call Phone Permision Needed", Toast.LENGTH_SHORT).show();
                }

                // getClass throws NullPointerException when activityHelper is null. The catch
                // below then shows the "Unable to place call" toast.
                DialpadFragment.activityHelper.getClass();
                DialerHelper.dial(num);
                (new UserPrefs(it.getContext())).editor.putString("LastRecentNumber", num).commit();
            } catch (Exception e) {
                Toast.makeText(it.getActivity(), "Unable to place call", Toast.LENGTH_SHORT).show();
            }
        } else {
            // For example, after 555 has been dialed, a press with an empty field puts 555 back,
            // and a second press dials it. With nothing saved, it asks for a number and stores the
            // empty text.
            if ((new UserPrefs(it.getContext())).prefs.getString("LastRecentNumber", "").length() == 0) {
                if (TextUtils.isEmpty(num)) {
                    Toast.makeText(it.getContext(), "Please enter number", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        if (ContextCompat.checkSelfPermission(it.getActivity(), "android.permission.CALL_PHONE") != 0) {
                            Toast.makeText(it.getActivity(), "Call Phone Permision Needed", Toast.LENGTH_SHORT).show();
                        }

                        DialpadFragment.activityHelper.getClass();
                        DialerHelper.dial(num);
                    } catch (Exception e) {
                    }
                }
                (new UserPrefs(it.getContext())).editor.putString("LastRecentNumber", num).commit();
                return;
            }
            // empty field: restore the last dialed number instead of calling
            fragment.cancelImage.setVisibility(View.VISIBLE);
            it.phoneNumberField.setText((new UserPrefs(it.getContext())).prefs.getString("LastRecentNumber", ""));
        }
    }

    public DialButtonClickListener(DialpadFragment dialpadFragment) {
        this.fragment = dialpadFragment;
    }
}
