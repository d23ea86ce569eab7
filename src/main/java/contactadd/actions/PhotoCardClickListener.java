package contactadd.actions;

import android.view.View;

import com.mireria.icaller.contactadd.AddContactActivity;

/**
 * Photo card of the contact editor: opens or closes the photo picker panel below it.
 */
public final class PhotoCardClickListener implements View.OnClickListener {
    public final AddContactActivity activity;

    public PhotoCardClickListener(AddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        View panel = activity.selectPicCard;
        panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
