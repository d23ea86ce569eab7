package app.dispatch;

import java.util.Map;

/**
 * Stand-in for the network callback of the Firebase Analytics measurement SDK
 * (play-services-measurement, which no registry here serves), under the name the code uses.
 */
public interface NetworkResponseCallback {
    void onDeferredDeepLinkResponse(String appId, int status, Throwable error, byte[] body, Map headers);
}
