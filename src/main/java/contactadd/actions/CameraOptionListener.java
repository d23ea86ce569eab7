package contactadd.actions;

import android.app.Dialog;
import android.view.View;

import com.mireria.icaller.contactadd.AddContactActivity;

/**
 * "Camera" option of the photo dialog: closes the dialog and opens the camera.
 */
public final class CameraOptionListener implements View.OnClickListener {
    public final AddContactActivity activity;
    public final Dialog dialog;

    public CameraOptionListener(AddContactActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.launchCamera();
    }
}
