/*
 * Provider that builds a new SessionInfo on each get, from the context and the ad unit read from
 * its two providers at call time.
 */
package ads.core;

import android.content.Context;

public final class SessionFactory implements ValueProvider {
    public final Provider contextProvider;
    public final Provider configProvider;

    @Override
    public final Object get() {
        Context ctx = ((ContextProvider) this.contextProvider).context();
        AdConfig cfg = ((ConfigProvider) this.configProvider).config();
        return new SessionInfo(ctx, cfg.adUnit);
    }

    /**
     * Both are stored as Provider but must be ContextProvider and ConfigProvider, because get
     * casts them back.
     */
    public SessionFactory(ContextProvider ctx, ConfigProvider cfg) {
        this.contextProvider = ctx;
        this.configProvider = cfg;
    }
}
