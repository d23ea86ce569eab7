/*
 * Builds a new ServiceFactory on each provide call from the constant 1, a Context and a
 * ServiceConfig, the last two read from the injected providers.
 */
package ads.core;

import android.content.Context;

public final class ServiceFactoryProvider implements ProviderFactory {
    public final InstanceProvider contextProvider;
    public final InstanceProvider configProvider;

    public ServiceFactoryProvider(ProviderHolder contextProvider, LazyProvider configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object provide() {
        Context context = (Context) this.contextProvider.provide();
        ServiceConfig config = (ServiceConfig) this.configProvider.provide();
        return new ServiceFactory(1, context, config);
    }
}
