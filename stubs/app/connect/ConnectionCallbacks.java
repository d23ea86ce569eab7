package app.connect;

/**
 * A stand-in for the connection callbacks of the Google Mobile Ads SDK's service client (see
 * ads.core.ConnectionClient), which no registry here serves.
 */
public interface ConnectionCallbacks {

    void onConnected();

    void onConnectionSuspended(int cause);
}
