/*
 * Maps one long operand to a long result.
 */
package ads.core;

public interface LongFunction {
    long applyAsLong(long operand);
}
