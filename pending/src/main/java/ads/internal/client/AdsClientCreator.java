/*
 * Declares remote factory calls for ad components, each taking an IObjectWrapper as its first
 * argument. The banner, interstitial and search AdManager factories share one parameter shape: a
 * wrapper, AdManagerParams, a String, an AdSize and an int. createOverlayView is the only call
 * that takes a second wrapper.
 */
package ads.internal.client;

import android.os.IInterface;

import ads.AdInspector;
import ads.AdSize;
import ads.AdVideoManager;
import ads.NativeAdLoader;
import ads.OverlayView;
import ads.RewardedVideoAd;
import remote.IObjectWrapper;

public interface AdsClientCreator extends IInterface {
    OutOfContextTester createOutOfContextTester(IObjectWrapper iObjectWrapper, AdSize adSize, int i);

    AdInspector createAdInspector(IObjectWrapper iObjectWrapper);

    AdManager createInterstitialAdManager(IObjectWrapper iObjectWrapper, AdManagerParams adManagerParams, String str, AdSize adSize, int i);

    OverlayView createOverlayView(IObjectWrapper iObjectWrapper, IObjectWrapper otherObjectWrapper);

    AdVideoManager createAdVideoManager(IObjectWrapper iObjectWrapper, AdSize adSize, int i);

    RewardedVideoAd createRewardedVideoAd(IObjectWrapper iObjectWrapper, AdSize adSize, int i);

    AdManager createSearchAdManager(IObjectWrapper iObjectWrapper, AdManagerParams adManagerParams, String str, AdSize adSize, int i);

    AdMobileSettings createAdMobileSettings(IObjectWrapper iObjectWrapper, int i);

    AdManager createBannerAdManager(IObjectWrapper iObjectWrapper, AdManagerParams adManagerParams, String str, AdSize adSize, int i);

    /**
     * Matches the other AdManager factories but has no AdSize argument.
     */
    AdManager createBannerAdManagerNoContext(IObjectWrapper iObjectWrapper, AdManagerParams adManagerParams, String str, int i);

    RewardedAdLoader createRewardedAdLoader(IObjectWrapper iObjectWrapper, String str, AdSize adSize);

    NativeAdLoader createNativeAdLoader(IObjectWrapper iObjectWrapper, String str, AdSize adSize, int i);
}
