/*
 * Holds a typeface description in final fields: shared parameters, primary and secondary
 * MergedAction parts, variation settings bytes and a weight. The constructor only stores the
 * references it is given, and weight is a boxed Integer, so it may be null.
 */
package ads.core;

public final class TypefaceSpec extends BaseSpec {
    public final ByteSequence variationSettings;
    public final Integer weight;
    public final SpecParameters parameters;
    public final MergedAction primary;
    public final MergedAction secondary;

    public TypefaceSpec(SpecParameters parameters, MergedAction primary, MergedAction secondary, ByteSequence variationSettings, Integer weight) {
        this.parameters = parameters;
        this.primary = primary;
        this.secondary = secondary;
        this.variationSettings = variationSettings;
        this.weight = weight;
    }
}
