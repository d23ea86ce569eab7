package contactadd.actions;

import android.view.View;

import com.mireria.icaller.contactadd.AddContactActivity;

/**
 * Camera button of the photo panel: takes a new contact photo.
 */
public final class CameraClickListener implements View.OnClickListener {
    public final AddContactActivity activity;

    public CameraClickListener(AddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.launchCamera();
    }
}
