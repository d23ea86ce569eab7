package contactadd.actions;

import android.app.Dialog;
import android.view.View;

import com.mireria.icaller.contactadd.AddContactActivity;

/**
 * "Remove photo" option of the photo dialog: closes the dialog and drops the chosen photo; state 1
 * makes an update delete the stored one.
 */
public final class RemovePicListener implements View.OnClickListener {
    public final AddContactActivity activity;
    public final Dialog dialog;

    public RemovePicListener(AddContactActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.photoState = 1;
        activity.photoUriString = null;
        activity.photoUri = null;
        activity.uploadImageButton.setImageDrawable(null);
        activity.uploadImageButton.setVisibility(View.GONE);
        activity.defaultPicIcon.setVisibility(View.VISIBLE);
    }
}
