/*
 * Supplies the holder's value field, read on each get call rather than captured at construction.
 */
package ads.core;

public final class FieldSupplier implements ValueProvider {
    public final ValueHolder holder;

    @Override
    public final Object get() {
        return holder.value;
    }

    public FieldSupplier(ValueHolder holder) {
        this.holder = holder;
    }
}
