/*
 * Binder proxy that wraps a remote IBinder as a RemoteStub under the string-provider interface
 * descriptor.
 */
package app.measurement;

import android.os.IBinder;

import ads.core.RemoteStub;

public final class StringProviderProxy extends RemoteStub implements StringProvider {
  public StringProviderProxy(IBinder remote) {
    super(remote, "com.google.android.gms.measurement.api.internal.IStringProvider", 3);
  }
}
