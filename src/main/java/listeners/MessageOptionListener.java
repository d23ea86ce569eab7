package listeners;

import android.content.Intent;
import android.media.RingtoneManager;
import android.view.View;

import com.mireria.icaller.NewCallInfoActivity.CallLogDetailActivity;

/**
 * Opens the system ringtone picker for the saved contact of the call-log entry; the screen
 * assigns the pick in its 999 result.
 */
public final class MessageOptionListener implements View.OnClickListener {
    public final CallLogDetailActivity activity;

    public MessageOptionListener(CallLogDetailActivity activity) {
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
