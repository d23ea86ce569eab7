package listeners;

import android.content.Intent;
import android.media.RingtoneManager;
import android.view.View;

import com.mireria.icaller.NewCallInfoActivity.ContactDetailActivity;

/**
 * Opens the system ringtone picker for the contact; the screen assigns the pick in its 999
 * result.
 */
public final class MoreClickListener implements View.OnClickListener {
    public final ContactDetailActivity activity;

    public MoreClickListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
        activity.startActivityForResult(intent, 999);
    }
}
