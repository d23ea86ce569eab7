package app.measurement;

/**
 * Marks the measurement config flags that SingletonSupplier hands out.
 */
public interface ConfigHolder {
}
