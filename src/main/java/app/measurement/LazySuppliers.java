/*
 * CONFIG wraps SupplierFactory.INSTANCE with Suppliers.memoize, computing its value on first get
 * and reusing it afterwards.
 */
package app.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public abstract class LazySuppliers {

  public static final Supplier CONFIG = Suppliers.memoize(SupplierFactory.INSTANCE);
}
