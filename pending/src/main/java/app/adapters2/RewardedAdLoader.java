/*
 * Loads a rewarded ad through t9.b_2.b with adConfig.c and the bridge's loadCallback. Once the
 * bridge stores the ad in data, a(activity) shows it via d with the bridge's rewardCallback, so
 * earned rewards reach the handler.
 */
package app.adapters2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public final class RewardedAdLoader extends BaseAdLoader<t9.b_2> implements lf.a_2 {
    public RewardedAdLoader(Context context, rf.a_2 requestFactory, lf.c_2 adLoadConfiguration, jf.c_2 callback, ScarRewardedAdHandler scarRewardedAdHandler) {
        super(context, adLoadConfiguration, requestFactory, callback);
        this.adListener = new RewardedListenerBridge(scarRewardedAdHandler, this);
    }

    @Override
    public void loadAd(AdRequest adRequest) {
        t9.b_2.b(this.context, this.adConfig.c, adRequest, ((RewardedListenerBridge) this.adListener).loadCallback);
    }

    @Override
    public final void a(Activity activity) {
        if (this.data != null) {
            this.data.d(activity, ((RewardedListenerBridge) this.adListener).rewardCallback);
        } else {
            // With no stored ad, errorHandler receives jf.a_2.a(adConfig) and nothing is shown.
            this.errorHandler.handleError(jf.a_2.a(this.adConfig));
        }
    }
}
