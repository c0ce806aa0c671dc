/*
 * Resolves mediation adapters by class name and records the results in a shared AdapterInfoCache.
 * Two built-in names are constructed directly. Every other name goes through getAdapter, which
 * fetches the AdapterCreator from the holder and fails when there is none. getOrCacheAdapter
 * writes version info under the cache's monitor. createAdapter records the wrapper after it is
 * built, and also records a null entry on failure when a flag is on.
 */
package ads.core;

import android.os.RemoteException;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.zzbql;

import org.json.JSONException;
import org.json.JSONObject;

import ads.internal.client.ClientSingletons;

public final class AdapterLoader {
  public final AdapterCreatorHolder adapterSupplier;
  public final AdapterInfoCache adapterCache;

  /**
   * Any throwable, including the RemoteException raised when the holder yields null, is rethrown
   * unchanged through rethrow, so callers can receive a checked RemoteException that this method
   * does not declare.
   */
  public final AdapterCreator getAdapter() {
    try {
      AdapterCreator creator = (AdapterCreator) adapterSupplier.creator.get();
      if (creator == null) {
        AdLog.error("Unexpected call to adapter creator.");
        throw new RemoteException();
      }
      return creator;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public final SignalAdapter getOrCacheAdapter(String adapterName) {
    SignalAdapter signalAdapter = getAdapter().getSignalAdapter(adapterName);
    AdapterInfoCache cache = this.adapterCache;
    synchronized (cache) {
      // Only the first successful lookup per name is stored; a later call for a cached name skips
      // both version queries.
      if (!cache.entries.containsKey(adapterName)) {
        cacheEntry: {
          VersionInfo versionInfo;
          VersionInfo sdkVersionInfo;
          try {
            // If either query throws, nothing is put, so the next call for the same name queries
            // the adapter again.
            versionInfo = signalAdapter.getVersionInfo();
            sdkVersionInfo = signalAdapter.getSdkVersionInfo();
          } catch (Throwable e) {
            // Without version info the adapter is simply left uncached.
            break cacheEntry;
          }
          // The trailing true is stored for every entry added here; its meaning belongs to
          // AdapterInfo.
          AdapterInfo info = new AdapterInfo(adapterName, versionInfo, sdkVersionInfo, true);
          cache.entries.put(adapterName, info);
        }
      }
    }
    return signalAdapter;
  }

  public final AdapterWrapper createAdapter(String adapterName, JSONObject object) throws AdapterException {
    AdapterWrapper wrapper;
    try {
      MediationAdapter mediationAdapter;
      // The two built-in names are built directly and wrapped in AdapterBridge without calling
      // getAdapter, so they load even when the holder has no creator.
      if ("com.google.ads.mediation.admob.AdMobAdapter".equals(adapterName)) {
        AdMobAdapter adapter = new AdMobAdapter();
        mediationAdapter = new AdapterBridge(adapter);
      } else if ("com.google.ads.mediation.admob.AdMobCustomTabsAdapter".equals(adapterName)) {
        zzbql customTabsAdapter = new zzbql();
        mediationAdapter = new AdapterBridge(customTabsAdapter);
      } else {
        AdapterCreator creator = getAdapter();
        if ("com.google.android.gms.ads.mediation.customevent.CustomEventAdapter".equals(adapterName)
            || "com.google.ads.mediation.customevent.CustomEventAdapter".equals(adapterName)) {
          try {
            String string = object.getString("class_name");
            // Three-way choice on class_name: if the creator supports it as a gms custom event,
            // the gms CustomEventAdapter is created; else if it is itself an adapter class, that
            // class is created; else the other CustomEventAdapter name is used. For example, a
            // class_name that passes neither check yields the ads.mediation.customevent adapter.
            mediationAdapter =
                creator.supportsGmsCustomEvent(string)
                    ? creator.createAdapter("com.google.android.gms.ads.mediation.customevent.CustomEventAdapter")
                    : creator.isAdapterClass(string)
                    ? creator.createAdapter(string)
                    : creator.createAdapter("com.google.ads.mediation.customevent.CustomEventAdapter");
          } catch (JSONException e) {
            AdLog.info("Invalid custom event.", e);
            // A missing or non-string class_name falls back to creating the requested name
            // unchanged.
            mediationAdapter = creator.createAdapter(adapterName);
          }
        } else {
          mediationAdapter = creator.createAdapter(adapterName);
        }
      }
      wrapper = new AdapterWrapper(mediationAdapter);
    } catch (Throwable e) {
      // Any failure, including the RemoteException from getAdapter, becomes an AdapterException;
      // when the flag is on, a null entry is recorded for the name first.
      FlagDefinition flag = Flags.CACHE_FAILED_ADAPTERS;
      if ((Boolean) ClientSingletons.instance.flagStore.read(flag)) {
        adapterCache.record(adapterName, null);
      }
      throw new AdapterException(e);
    }
    // Recording sits outside the try, so an exception thrown here is not wrapped in
    // AdapterException.
    adapterCache.record(adapterName, wrapper);
    return wrapper;
  }

  public AdapterLoader(AdapterCreatorHolder adapterSupplier, AdapterInfoCache adapterCache) {
    this.adapterSupplier = adapterSupplier;
    this.adapterCache = adapterCache;
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable propagates as is; the
    // RuntimeException return type is never produced and only lets callers write throw rethrow(e).
    throw (T) thrown;
  }
}
