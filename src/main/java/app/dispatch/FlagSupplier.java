/*
 * Serves the Boolean in ToggleFlagsImpl.value as a FlagSource through the single shared INSTANCE;
 * getValue casts the ToggleFlags supplier's result to ToggleFlagsImpl before unboxing and reboxing
 * the stored Boolean.
 */
package app.dispatch;

import java.util.List;

import measurement.ToggleFlags;
import measurement.ToggleFlagsApi;
import measurement.ToggleFlagsImpl;

public final class FlagSupplier implements FlagSource {
    public static final FlagSupplier INSTANCE = new FlagSupplier();

    @Override
    public final Object getValue() {
        // touches the flag registry before the value is read
        List allFlags = FlagRegistry.allFlags;
        ((ToggleFlagsImpl) ((ToggleFlagsApi) ToggleFlags.supplier.get())).getClass();
        return Boolean.valueOf(((Boolean) ToggleFlagsImpl.value.get()).booleanValue());
    }
}
