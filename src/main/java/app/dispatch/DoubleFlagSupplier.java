/*
 * Serves the Double held in DoubleFlagsImpl.value as a FlagSource and, as an ActionConsumer, calls
 * perform on each ActionTarget it receives. INSTANCE and SECONDARY_INSTANCE are separate objects
 * with no state of their own. getValue casts the DoubleFlags supplier's result to DoubleFlagsImpl
 * first, so a mismatched type throws ClassCastException before the value is read.
 */
package app.dispatch;

import java.util.List;

import common.ActionConsumer;
import common.ActionTarget;

import measurement.DoubleFlags;
import measurement.DoubleFlagsApi;
import measurement.DoubleFlagsImpl;

public final class DoubleFlagSupplier implements FlagSource, ActionConsumer {
    public static final DoubleFlagSupplier INSTANCE = new DoubleFlagSupplier();
    public static final DoubleFlagSupplier SECONDARY_INSTANCE = new DoubleFlagSupplier();

    @Override
    public final Object getValue() {
        // touches the flag registry before the value is read
        List allFlags = FlagRegistry.allFlags;
        ((DoubleFlagsImpl) ((DoubleFlagsApi) DoubleFlags.supplier.get())).getClass();
        return Double.valueOf(((Double) DoubleFlagsImpl.value.get()).doubleValue());
    }

    @Override
    public void consume(Object target) {
        ((ActionTarget) target).perform();
    }
}
