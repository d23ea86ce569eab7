/*
 * Builder base initialised with a freshly created Event2 instance.
 */
package app.measurement;

public final class DefaultRolloutConfig extends BuilderBase {
    public DefaultRolloutConfig() {
        super(Event2.create());
    }
}
