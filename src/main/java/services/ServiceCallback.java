package services;

import android.content.Intent;

/**
 * Handed each non-null intent a service's receiver gets (TypedBroadcastReceiver type 1).
 */
public interface ServiceCallback {
    void handleIntent(Intent intent);
}
