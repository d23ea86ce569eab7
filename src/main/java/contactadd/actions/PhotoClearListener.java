/*
 * Clears the chosen contact photo when tapped. It drops the picked URI and the button image, and
 * sets photoState to 1, which makes SaveContactTask's update branch delete the stored photo.
 */
package contactadd.actions;

import android.view.View;

import com.mireria.icaller.contactadd.AddContactActivity;

public final class PhotoClearListener implements View.OnClickListener {
    public final AddContactActivity activity;
    public PhotoClearListener(AddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoState = 1;
        activity.photoUriString = null;
        activity.uploadImageButton.setImageDrawable(null);
    }
}
