package ads.core;

/**
 * A stand-in for a flag of the Google Mobile Ads SDK, which no registry here serves: its name and
 * default value.
 */
public final class ConfigKey {
    public final String name;
    public final Object defaultValue;

    public ConfigKey(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
