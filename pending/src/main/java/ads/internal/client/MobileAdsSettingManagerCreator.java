/*
 * Turns an IBinder into a MobileAdsSettingManager: a null binder gives null, a matching in-process
 * object is returned as is, and any other binder is wrapped in a new MobileAdsSettingManager.
 */
package ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;

import remote.RemoteCreator;

public final class MobileAdsSettingManagerCreator extends RemoteCreator {
    public MobileAdsSettingManagerCreator() {
        super("com.google.android.gms.ads.MobileAdsSettingManagerCreatorImpl");
    }

    @Override // remote.RemoteCreator
    public final Object createFromBinder(IBinder iBinder) {
        IInterface iInterface;
        if (iBinder == null) {
            iInterface = null;
        } else {
            iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
            if (!(iInterface instanceof MobileAdsSettingManager)) {
                return new MobileAdsSettingManager(iBinder);
            }
        }
        // Reached only with null or an existing MobileAdsSettingManager, so the cast cannot fail.
        return (MobileAdsSettingManager) iInterface;
    }
}
