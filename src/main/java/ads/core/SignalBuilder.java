/*
 * Builds SignalEvents seeded from a config's default values. maybeReport tags an event with action
 * pecr and reports it, but only while the PECR_REPORTING flag is on.
 */
package ads.core;

import ads.client.ClientSettings;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class SignalBuilder {
    public final Executor executor;
    public final ConfigHolder config;
    public final HashMap values;

    public SignalBuilder(
            ConfigHolder config,
            AdExecutor executor) {
        this.config = config;
        Objects.requireNonNull(config);
        // Copying the defaults keeps later edits to values out of config.defaults.
        this.values = new HashMap(config.defaults);
        this.executor = executor;
    }

    public final SignalEvent build() {
        SignalEvent event = new SignalEvent(this);
        // The event's owner is this builder, so its values are copied into the event's params.
        SignalBuilder owner = (SignalBuilder) event.owner;
        ((Map) event.params).putAll(owner.values);
        return event;
    }

    public final void maybeReport() {
        ConfigFlag configState = ConfigFlags.PECR_REPORTING;
        if (!((Boolean) ClientSettings.INSTANCE.flags.get(configState)).booleanValue()) {
            return;
        }
        SignalEvent outcome = build();
        outcome.put("action", "pecr");
        outcome.report();
    }
}
