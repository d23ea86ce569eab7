/*
 * Supplies whatever the wrapped source returns, calling getResult afresh on every get instead of
 * caching the result.
 */
package ads.core;

public final class ResultSupplier implements ValueProvider {
    public final ResultSource source;

    @Override
    public final Object get() {
        return this.source.getResult();
    }

    public ResultSupplier(ResultSource source) {
        this.source = source;
    }
}
