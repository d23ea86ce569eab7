/*
 * Serves the Boolean held in MeasurementFlags2.flags as a FlagSource and, as a SignalConsumer,
 * fires each Signal delivered to it. INSTANCE and SECONDARY_INSTANCE are separate objects with no
 * state of their own. getValue casts the BooleanFlags supplier's result to MeasurementFlags2
 * first, so a mismatched type throws ClassCastException before any value is read.
 */
package app.dispatch;

import java.util.List;

import common.SignalConsumer;

import measurement.BooleanFlags;
import app.measurement.MeasurementFlags2;
import app.measurement.FlagsMarker;

import signal.Signal;

public final class BooleanFlagSupplier implements FlagSource, SignalConsumer {
    public static final BooleanFlagSupplier INSTANCE = new BooleanFlagSupplier();
    public static final BooleanFlagSupplier SECONDARY_INSTANCE = new BooleanFlagSupplier();

    @Override
    public final Object getValue() {
        // touches the flag registry before the value is read
        List allFlags = FlagRegistry.allFlags;
        ((MeasurementFlags2) ((FlagsMarker) BooleanFlags.supplier.get())).getClass();
        return Boolean.valueOf(((Boolean) MeasurementFlags2.flags.get()).booleanValue());
    }

    @Override
    public void deliver(Object signal) {
        ((Signal) signal).fire();
    }
}
