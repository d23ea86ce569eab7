package contactadd.actions;

import android.view.View;

import com.mireria.icaller.contactadd.AddContactActivity;

/**
 * Gallery button of the photo panel: picks the contact photo from the images on the device.
 */
public final class GalleryClickListener implements View.OnClickListener {
    public final AddContactActivity activity;

    public GalleryClickListener(AddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickImage();
    }
}
