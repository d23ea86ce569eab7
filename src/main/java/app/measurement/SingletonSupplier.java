/*
 * Shared supplier whose get returns the delegate's single ConfigFactory cast to ConfigHolder.
 * verify() forces that cast and throws if the factory is not a ConfigHolder.
 */
package app.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class SingletonSupplier implements Supplier {

  public static final SingletonSupplier INSTANCE = new SingletonSupplier();
  public final Supplier delegate = Suppliers.ofInstance(new ConfigFactory());

  public static void verify() {
    ((ConfigHolder) INSTANCE.get()).getClass();
  }

  @Override
  public final Object get() {
    return (ConfigHolder) delegate.get();
  }
}
