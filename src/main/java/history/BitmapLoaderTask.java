/*
 * Background runnable that loads a contact photo by phone number, stores it on a list item, and
 * then posts a refresh task to the main thread. The operation code decides how target and between
 * are cast: a CallLogAdapter with a ContactInfo, a ContactAdapter with a ContactModel, or a
 * MessageAndFavoriteAdapter with a CallerItem. Each branch marks the item as checked even when no
 * photo is found, and the UI task is posted only when a bitmap was loaded. Callers such as
 * CallLogAdapter run it on a new Thread, so the lookup stays off the main thread.
 */
package history;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.call.ui.CallUiTask;
import app.data.CallerItem;
import app.dialer.ContactInfo;
import app.dialpad.UiTask;
import app.util.BitmapUtils;

import adapters.MessageAndFavoriteAdapter;

import com.mireria.icaller.adapter.ContactAdapter;
import com.mireria.icaller.contact_component.ContactModel;

public final class BitmapLoaderTask implements Runnable {

    // 0: call log item, 1: contact model, anything else: caller item
    public final int operation;
    public final RecyclerView.Adapter target;
    public final Object between;
    public final RecyclerView.ViewHolder end;

    public BitmapLoaderTask(RecyclerView.Adapter target, Object between, RecyclerView.ViewHolder end, int operation) {
        this.operation = operation;
        this.target = target;
        this.between = between;
        this.end = end;
    }

    @Override
    public final void run() {
        if (operation == 0) {

            CallLogAdapter adapter = (CallLogAdapter) target;
            final ContactInfo item = (ContactInfo) between;
            String number = item.date;
            Activity activity = adapter.activity;
            // The lookup blocks this thread; the returned bitmap may be null when no photo exists.
            final Bitmap bitmap = BitmapUtils.loadContactPhoto(number);
            Handler handler = new Handler(Looper.getMainLooper());
            // For call-log items, selected and avatar are written on the main thread, where
            // CallLogAdapter reads them while binding, so binds never see a half-written item.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Set whether or not a photo was found, so the adapter's next bind does not
                    // start another load for this item.
                    item.selected = true;
                    if (bitmap != null) {
                        item.avatar = bitmap;
                    }
                }
            });


            if (bitmap != null) {
                // The fields are set on the main thread, and this post runs after them because
                // views may be touched only on the main thread.
                handler.post(new CallUiTask(22, this));
            }
        } else if (operation == 1) {
            ContactModel model = (ContactModel) between;
            String displayNumber = model.getDisplayNumber();
            Context context = ContactAdapter.contextOf((ContactAdapter) target);
            Bitmap bitmap = BitmapUtils.loadContactPhoto(displayNumber);
            // Marked as checked whether or not a photo exists; unlike operation 0, the model is
            // updated on this background thread.
            model.setUserImagePresentChecked(true);
            if (bitmap != null) {
                model.setUserImage(bitmap);
                Handler handler = new Handler(Looper.getMainLooper());
                // CallUiTask code 23 is posted with this task as its argument, and only when a
                // bitmap was set.
                handler.post(new CallUiTask(23, this));
            }

        } else {

            // Any operation other than 0 or 1 is treated as a caller item, so target must then be
            // a MessageAndFavoriteAdapter.
            MessageAndFavoriteAdapter contactAdapter = (MessageAndFavoriteAdapter) target;
            CallerItem caller = (CallerItem) between;
            String number = caller.number;

            Context context = contactAdapter.context;
            Bitmap bitmap = BitmapUtils.loadContactPhoto(number);
            // Like the other branches, the item is marked checked before the bitmap test, so a
            // missing photo is not looked up again by code that checks selected.
            caller.selected = true;
            if (bitmap != null) {
                caller.image = bitmap;
                Handler handler = new Handler(Looper.getMainLooper());
                // This branch posts UiTask code 1 instead of a CallUiTask.
                handler.post(new UiTask(1, this));
            }

        }
    }
}
