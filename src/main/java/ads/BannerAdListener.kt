package ads

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import d9.c_2
import d9.j_2

/**
 * Shows the loaded banner view inside bannerContainer and hides the container when loading fails.
 */
class BannerAdListener(
    private val adsConfig: AdBannerHelper,
    private val bannerContainer: FrameLayout
) : c_2() {
    override fun onAdClicked() {
        Log.d(adsConfig.logTag, "admob banner onAdClicked")
    }

    override fun a() {
        Log.d(adsConfig.logTag, "admob banner onAdClosed")
    }

    override fun b(loadAdError: j_2) {
        Log.e(adsConfig.logTag, "admob banner onAdFailedToLoad")
        bannerContainer.visibility = View.GONE
    }

    override fun d() {
        Log.d(adsConfig.logTag, "admob banner onAdImpression")
    }

    override fun e() {
        Log.d(adsConfig.logTag, "admob banner onAdLoaded")
        try {
            if (adsConfig.bannerAd != null) {
                // A view can have only one parent, so the banner is detached from any previous
                // container before it is added here.
                if (adsConfig.bannerAd!!.parent != null) (adsConfig.bannerAd!!.parent as ViewGroup).removeView(adsConfig.bannerAd)
                bannerContainer.removeAllViews()
                bannerContainer.addView(adsConfig.bannerAd)
            } else {
                // With no banner view to show, the container is cleared and hidden so that no
                // empty space stays in the layout.
                bannerContainer.removeAllViews()
                bannerContainer.visibility = View.GONE
            }
        } catch (e: Exception) {
            Log.e(adsConfig.logTag, "inflateBannerAd: " + e.message)
        }
    }

    override fun f() {
        Log.d(adsConfig.logTag, "admob banner onAdOpened")
    }

    override fun h() {
        Log.d(adsConfig.logTag, "admob banner onAdSwipeGestureClicked")
    }
}
