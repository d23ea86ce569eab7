/*
 * Looks up an AdapterWrapper by adapter name, in a mode fixed by which constructor ran. Mode 0
 * creates a mediation adapter on its first request and caches the wrapper per name. Mode 1 either
 * creates an RTB adapter or reads one from an RtbAdapterCache, chosen by a runtime flag, and wraps
 * it afresh on each call.
 */
package ads.core;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzfho;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class AdapterLookup implements AdapterSource {

  // 0: adapters are created on demand and cached in a map; 1: RTB adapters.
  public final int variant;
  public final Object cache;
  public final AdapterCreator adapterFactory;

  public AdapterLookup(RtbAdapterCache cache, AdapterCreator adapterFactory) {
    this.variant = 1;
    this.cache = cache;
    this.adapterFactory = adapterFactory;
  }

  public AdapterLookup(AdapterCreator adapterFactory) {
    this.variant = 0;
    this.cache = new HashMap();
    this.adapterFactory = adapterFactory;
  }

  @Override
  public final AdapterWrapper getAdapter(String name, JSONObject config) throws zzfho {
    switch (this.variant) {
      default:
        TypedConfigFlag flag = FlagCatalog.rtbAdapterCreation;
        RtbAdapter adapter;
        // When the flag is on, a new adapter is made on each call and the cache is ignored; a
        // RemoteException is logged and the method returns null.
        if ((Boolean) client.AdsClient.instance.flagReader.read(flag)) {
          try {
            if (false) {
              throw (RemoteException) null;
            }
            adapter = this.adapterFactory.createRtbAdapter(name);
          } catch (RemoteException e) {
            logging.SdkLog.log(6);
            adapter = null;
          }
        } else {
          ConcurrentHashMap adapters = ((RtbAdapterCache) this.cache).adapters;
          if (adapters.containsKey(name)) {
            adapter = (RtbAdapter) adapters.get(name);
          } else {
            adapter = null;
          }
        }

        if (adapter != null) {
          RtbListener listener = new RtbListener();
          // RTB wrappers are not reused, and the config argument plays no part in this mode.
          return new AdapterWrapper(adapter, listener, name);
        }

        return null;
      case 0:
        // The lock makes the get-then-put on the HashMap atomic, so repeated requests for one name
        // return the same wrapper.
        synchronized (this) {
          AdapterWrapper wrapper = (AdapterWrapper) ((Map) this.cache).get(name);
          if (wrapper == null) {
            MediationAdapter created = this.adapterFactory.createAdapter(name, config);
            wrapper = new AdapterWrapper(created, new MediationListener(), name);
            ((Map) this.cache).put(name, wrapper);
          }

          return wrapper;
        }
    }
  }
}
