package app.connect;

import com.google.android.gms.common.ConnectionResult;

/**
 * A stand-in for the failure callback of the Google Mobile Ads SDK's service client (see
 * ads.core.ConnectionClient), which no registry here serves.
 */
public interface ConnectionFailedListener {

    void onConnectionFailed(ConnectionResult result);
}
