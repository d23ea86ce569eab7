package contactadd.actions;

import android.view.View;

import com.mireria.icaller.contactadd.AddContactActivity;

/**
 * "Add photo" card of the contact editor: offers gallery, camera or removing the photo.
 */
public final class AddPhotoClickListener implements View.OnClickListener {
    public final AddContactActivity activity;

    public AddPhotoClickListener(AddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPhotoOptionsDialog();
    }
}
