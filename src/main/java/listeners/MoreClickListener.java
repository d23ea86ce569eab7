package listeners;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.view.View;

/**
 * Opens the system ringtone picker for the contact of a detail screen (ContactDetailActivity or
 * CallLogDetailActivity); the screen assigns the pick in its 999 result.
 */
public final class MoreClickListener implements View.OnClickListener {
    public final Activity activity;

    public MoreClickListener(Activity activity) {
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
