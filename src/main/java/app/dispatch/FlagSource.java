/*
 * Provides one untyped value through getValue, which callers then cast.
 */
package app.dispatch;

public interface FlagSource {
    Object getValue();
}
