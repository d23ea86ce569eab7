package app.measurement;

/**
 * Stand-in for the measurement config factory (Firebase Analytics internals, which no registry here
 * serves), under the name the code uses. The one ConfigHolder: SingletonSupplier holds a single
 * instance.
 */
public final class ConfigFactory implements ConfigHolder {
}
