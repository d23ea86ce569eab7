package app.measurement;

/**
 * Stand-in for the measurement config holder (Firebase Analytics internals, which no registry here
 * serves), under the name the code uses. It marks the measurement config flags that
 * SingletonSupplier hands out.
 */
public interface ConfigHolder {
}
