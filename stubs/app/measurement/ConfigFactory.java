package app.measurement;

/**
 * The one ConfigHolder: SingletonSupplier holds a single instance.
 */
public final class ConfigFactory implements ConfigHolder {
}
