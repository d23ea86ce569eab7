/*
 * Singleton supplier whose get always returns the same DefaultProvider, created once per holder
 * and wrapped by Guava's Suppliers.ofInstance, then cast to Provider.
 */
package app.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class SupplierHolder implements Supplier {
    public static final SupplierHolder INSTANCE;

    static {
        SupplierHolder supplierHolder = new SupplierHolder();
        INSTANCE = supplierHolder;
    }

    public final Supplier supplier = Suppliers.ofInstance(new DefaultProvider());

    @Override
    public final Object get() {
        return (Provider) this.supplier.get();
    }
}
