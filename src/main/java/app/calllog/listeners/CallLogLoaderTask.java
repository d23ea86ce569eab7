/*
 * Loads a contact photo in mode 0, or attaches the call history adapter for any other mode,
 * working on the CallLogDetailActivity given at construction.
 */
package app.calllog.listeners;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import adapters.CallLogDetailsAdapter;
import app.call.ui.CallUiTask;
import com.mireria.icaller.NewCallInfoActivity.CallLogDetailActivity;
import com.mireria.icaller.adsworld.App;
import app.dialer.ContactInfo;
import app.util.BitmapUtils;

public final class CallLogLoaderTask implements Runnable {
    public final CallLogDetailActivity activity;
    public final int mode;

    public CallLogLoaderTask(CallLogDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Mode 0 looks up a photo for the activity's phone number; when none is found,
                // nothing else happens.
                String number = activity.phoneNumber;
                App app = App.appInstance;
                Bitmap bitmap = BitmapUtils.loadContactPhoto(number);
                if (bitmap != null) {
                    ContactInfo callLogItem = activity.callLogItem;
                    callLogItem.selected = true;
                    callLogItem.avatar = bitmap;
                    // Posts to a Handler on the main looper, so CallUiTask runs on the UI thread
                    // whatever thread ran this task.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new CallUiTask(19, this));
                }
                break;
            default:
                // Sets an adapter on a view, which Android allows only on the main thread, so this
                // mode must run there.
                activity.historyRecycler.setAdapter(new CallLogDetailsAdapter(activity, activity.listItems, 3, false));
        }
    }
}
