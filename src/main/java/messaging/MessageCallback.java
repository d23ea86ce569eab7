/*
 * Handler.Callback whose constructor fixes a kind and a target; handleMessage switches on the
 * kind, casts the target to the screen it serves, and returns true only when it handled the
 * message itself.
 */
package messaging;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mireria.icaller.ActivityFakeCall;

import theme.DarkModeChecker;

/**
 * Main-thread answer of a background job. Kind 3 is the fake call screen once its background is
 * prepared (message 1): a stored video theme plays behind the call, otherwise the prepared image
 * is shown.
 */
public final class MessageCallback implements Handler.Callback {
    public final int kind;
    public final Object target;

    public MessageCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (this.kind) {
            case 3: {
                // Any other message returns false, so the Handler's own handleMessage still gets
                // it.
                if (message.what != 1) {
                    return false;
                }
                ActivityFakeCall activity = (ActivityFakeCall) this.target;
                String path = new DarkModeChecker(activity).preferences.getString("photo", "");
                String lower = path.toLowerCase();
                // The saved "photo" path picks the background: a non-empty path with neither
                // ".jpg" nor ".png" in any letter case plays as video, so "/x/theme.mp4" plays and
                // "/x/A.PNG" goes to the image branch.
                if (!path.isEmpty() && !lower.contains(".jpg") && !lower.contains(".png")) {
                    activity.im.setVisibility(View.GONE);
                    activity.videoView.setVisibility(View.VISIBLE);
                    activity.videoView.setVideoURI(Uri.parse(path));
                    activity.videoView.start();
                } else if (activity.bitmap != null) {
                    activity.videoView.setVisibility(View.GONE);
                    activity.im.setVisibility(View.VISIBLE);
                    activity.im.setImageBitmap(activity.bitmap);
                }
                return true;
            }
            default:
                return false;
        }
    }
}
