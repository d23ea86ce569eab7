package contactadd.actions;

import android.app.Dialog;
import android.view.View;

import com.mireria.icaller.contactadd.AddContactActivity;

/**
 * "Gallery" option of the photo dialog: closes the dialog and opens the image picker.
 */
public final class PickGalleryListener implements View.OnClickListener {
    public final AddContactActivity activity;
    public final Dialog dialog;

    public PickGalleryListener(AddContactActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.pickImage();
    }
}
