/*
 * Binds an IBinder to its interface descriptor and adds no calls beyond those BinderProxy
 * provides.
 */
package ads.internal.client;

import android.os.IBinder;

import ads.BinderProxy;

public final class CorrelationIdProviderProxy extends BinderProxy {
    public CorrelationIdProviderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
    }
}
