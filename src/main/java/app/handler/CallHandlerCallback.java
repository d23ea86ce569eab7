package app.handler;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.fakecall.CallView;

/**
 * Handler callbacks chosen by kind. With 5, target is a CallView whose caller lookup posts
 * message 1 carrying the caller's photo (null when the caller has none).
 */
public final class CallHandlerCallback implements Handler.Callback {
    public final int kind;
    public final Object target;

    public CallHandlerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (kind) {
            case 5:
                // Without a photo the avatar stays hidden, as setName left it.
                if (message.what == 1 && message.obj instanceof Bitmap) {
                    CallView view = (CallView) target;
                    view.avatarView.setImageBitmap((Bitmap) message.obj);
                    view.avatarView.setVisibility(View.VISIBLE);
                }
                return true;
            default:
                return false;
        }
    }
}
