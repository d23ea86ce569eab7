package app.dispatch;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import app.measurement.ResultReceiver;

/**
 * Stand-in for the utilities of the Firebase Analytics measurement SDK (play-services-measurement,
 * which no registry here serves), under the name the code uses: it answers a receiver and checks
 * deep links.
 */
public class EventBuilder {
    public final Context context;
    public final AppLogger logger;

    public EventBuilder(Context context, AppLogger logger) {
        this.context = context;
        this.logger = logger;
    }

    public Context getContext() {
        return this.context;
    }

    public AppLogger getLogger() {
        return this.logger;
    }

    /**
     * Sends the value under the key "r"; a receiver that has gone away is only logged.
     */
    public void sendLong(ResultReceiver receiver, Long value) {
        Bundle bundle = new Bundle();
        bundle.putLong("r", value);
        try {
            receiver.send(bundle);
        } catch (RemoteException e) {
            this.logger.warning.logValue(e, "Error returning long value to wrapper");
        }
    }

    /**
     * A deep link is valid when it parses to a URI with a scheme.
     */
    public boolean isValidDeepLink(String link) {
        return !TextUtils.isEmpty(link) && Uri.parse(link).getScheme() != null;
    }
}
