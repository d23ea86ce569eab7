package ads.core;

import android.content.Context;
import android.os.Looper;

import app.connect.ConnectionCallbacks;
import app.connect.ConnectionFailedListener;

/**
 * A stand-in for the Google Mobile Ads SDK's client of its Play services signal service, which no
 * registry here serves. It never connects: it is never connected or connecting and has no
 * service to hand out.
 */
public final class ConnectionClient {

    public ConnectionClient(Context context, Looper looper, ConnectionCallbacks callbacks,
                            ConnectionFailedListener failedListener, int minApkVersion) {
    }

    public ServiceStub getService() {
        return null;
    }

    public boolean isConnected() {
        return false;
    }

    public boolean isConnecting() {
        return false;
    }

    public void disconnect() {
    }
}
