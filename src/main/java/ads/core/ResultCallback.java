/*
 * Single-method callback that receives one zzaqj result value.
 */
package ads.core;

import com.google.android.gms.internal.ads.zzaqj;

public interface ResultCallback {

    void onResult(zzaqj resultCode);
}
