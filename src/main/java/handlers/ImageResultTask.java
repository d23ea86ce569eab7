package handlers;

import android.graphics.Bitmap;
import android.view.View;

import com.mireria.icaller.contactadd.AddContactActivity;

import app.call.ui.CallUiTask;

/**
 * Main-thread half of CallUiTask kind 24: shows the saved photo of the contact being edited in
 * place of the default picture. Without a photo the default picture stays.
 */
public final class ImageResultTask implements Runnable {
    public final CallUiTask task;
    public final int kind;
    public final Bitmap image;

    public ImageResultTask(CallUiTask task, int kind, Bitmap image) {
        this.task = task;
        this.kind = kind;
        this.image = image;
    }

    @Override
    public void run() {
        if (image != null) {
            AddContactActivity activity = (AddContactActivity) task.payload;
            activity.defaultPicIcon.setVisibility(View.GONE);
            activity.uploadImageButton.setVisibility(View.VISIBLE);
            activity.uploadImageButton.setImageBitmap(image);
        }
    }
}
