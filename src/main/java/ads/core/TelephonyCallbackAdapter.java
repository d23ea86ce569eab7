package ads.core;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

/**
 * Tells a 4G connection from 5G on API 31 and above: the display info's override type marks a
 * 5G non-standalone network (code 10); anything else stays 4G (code 5).
 */
public final class TelephonyCallbackAdapter extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final AudioRouteHolder holder;

    public TelephonyCallbackAdapter(AudioRouteHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo displayInfo) {
        int overrideType = displayInfo.getOverrideNetworkType();
        boolean is5gNsa = overrideType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || overrideType == 4 // OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE
                || overrideType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        AudioRouteHolder.updateNetworkType(is5gNsa ? 10 : 5, holder);
    }
}
