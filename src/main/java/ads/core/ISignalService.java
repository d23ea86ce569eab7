/*
 * Binder-style interface to register or unregister ObjectHandle wrappers and to read back a
 * wrapper and a package name.
 */
package ads.core;

import android.os.IInterface;

public interface ISignalService extends IInterface {
  public boolean registerWrapper(remote.ObjectHandle wrapper);

  public boolean unregisterWrapper(remote.ObjectHandle wrapper);

  public remote.ObjectHandle getWrapper();

  public java.lang.String getPackageName();
}
