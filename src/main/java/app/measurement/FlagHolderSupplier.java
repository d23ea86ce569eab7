/*
 * Shared supplier whose get returns the delegate's single FlagSupplierFactory cast to FlagHolder.
 * verify() forces that cast, so it throws if the factory is not a FlagHolder.
 */
package app.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class FlagHolderSupplier implements Supplier {

  public static final FlagHolderSupplier INSTANCE = new FlagHolderSupplier();
  public final Supplier delegate = Suppliers.ofInstance(new FlagSupplierFactory());

  public static void verify() {
    ((FlagHolder) INSTANCE.get()).getClass();
  }

  @Override
  public final Object get() {
    return (FlagHolder) delegate.get();
  }
}
