/*
 * Builds a new SignalTask on each provide call from a ContextSignalReader over the current Context
 * and a SignalExecutor taken from the settings provider.
 */
package ads.core;

import android.content.Context;

public final class ContextBoundProvider implements ProviderFactory {
    public final InstanceProvider contextSource;
    public final InstanceProvider settingsProvider;

    public ContextBoundProvider(ProviderHolder contextSource, ProviderHolder settingsProvider) {
        this.contextSource = contextSource;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final SignalTask provide() {
        // Throws ClassCastException unless contextSource is a ContextModuleProvider whose source
        // is a ContextSource.
        Context context = ((ContextSource) ((ContextModuleProvider) this.contextSource).source).getContext();
        ContextSignalReader reader = new ContextSignalReader(context);
        SignalExecutor executor = (SignalExecutor) this.settingsProvider.provide();
        return new SignalTask(reader, 26, executor);
    }
}
