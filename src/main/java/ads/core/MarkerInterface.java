/*
 * Empty interface with no methods; implementing it only tags a type.
 */
package ads.core;

public interface MarkerInterface {}
