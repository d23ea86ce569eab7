package app.ui2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.mireria.icaller.ShowActivity;
import com.mireria.icaller.service.DownloadService;

/**
 * "Download" on a theme preview: the download service fetches the theme video into the theme
 * folder; when it is done the preview switches to the video ("theme.broadcast").
 */
public final class ApplyClickListener implements View.OnClickListener {
    public final ShowActivity activity;

    public ApplyClickListener(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, DownloadService.class);
        intent.putExtra("getlink", activity.dataLink);
        intent.putExtra("getpath", activity.dataPath);
        intent.putExtra("getname", activity.dataName);
        activity.startService(intent);
        Toast.makeText(activity, "Downloading...", Toast.LENGTH_SHORT).show();
    }
}
