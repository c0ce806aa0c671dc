/*
 * Binder proxy for the media-content-changed listener, handing the binder and its interface
 * descriptor to BaseProxy.
 */
package ads.core;

import android.os.IBinder;

public final class MediaContentChangedListenerProxy extends BaseProxy {

  public MediaContentChangedListenerProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.internal.formats.client.IOnMediaContentChangedListener");
  }
}
