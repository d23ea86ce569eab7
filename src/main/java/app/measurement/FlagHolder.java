/*
 * Marker interface with no members; FlagHolderSupplier casts its supplied object to it.
 */
package app.measurement;

public interface FlagHolder {
}
