/*
 * Maps an ad response to an AdInfoBuilder bound to the stored context, filling it from the
 * response info, the payload text, the SDK version and the configured ad unit.
 */
package ads.core;

import android.content.Context;

import util.AdInfoBuilder;

public final class ContextMapper implements Mapper {

    public final Context context;
    public final SdkInfo settings;
    public final AdConfig config;

    @Override
    public final Object apply(Object obj) {
        AdResponse response = (AdResponse) obj;
        AdInfoBuilder builder = new AdInfoBuilder(this.context);
        builder.response = response.info;
        // payload.toString() throws if the response carries no payload, so every mapped response
        // must have one.
        builder.payload = response.payload.toString();
        builder.version = this.settings.version;
        builder.adUnit = this.config.adUnit;
        return builder;
    }

    public ContextMapper(Context context, SdkInfo sdkInfo, AdConfig adConfig) {
        this.context = context;
        this.settings = sdkInfo;
        this.config = adConfig;
    }
}
