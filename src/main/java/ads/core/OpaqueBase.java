/*
 * Abstract class with no members, usable only as a base type.
 */
package ads.core;

public abstract class OpaqueBase {}
