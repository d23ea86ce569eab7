/*
 * Declares a single untyped value-to-value mapping usable as a lambda.
 */
package app.function;

public interface ValueMapper {
    Object apply(Object obj);
}
