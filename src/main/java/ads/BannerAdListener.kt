/*
 * Handles banner events for the view held in an AdBannerHelper. It logs each event under that
 * helper's log tag, places the loaded banner in the given container, and hides the container when
 * loading fails or no banner is held.
 */
package ads

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(
    private val adsConfig: AdBannerHelper,
    private val bannerContainer: FrameLayout
) : AdListener() {
    override fun onAdClicked() {
        Log.d(adsConfig.logTag, "admob banner onAdClicked")
    }

    override fun onAdClosed() {
        Log.d(adsConfig.logTag, "admob banner onAdClosed")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.e(adsConfig.logTag, "admob banner onAdFailedToLoad")
        // GONE also removes the space the container took in the layout.
        bannerContainer.visibility = View.GONE
    }

    override fun onAdImpression() {
        Log.d(adsConfig.logTag, "admob banner onAdImpression")
    }

    override fun onAdLoaded() {
        Log.d(adsConfig.logTag, "admob banner onAdLoaded")
        try {
            if (adsConfig.bannerAd != null) {
                // A view can have only one parent, so the banner is detached from any earlier
                // parent before addView, which would otherwise throw.
                if (adsConfig.bannerAd!!.parent != null) (adsConfig.bannerAd!!.parent as ViewGroup).removeView(adsConfig.bannerAd)
                bannerContainer.removeAllViews()
                bannerContainer.addView(adsConfig.bannerAd)
            } else {
                bannerContainer.removeAllViews()
                bannerContainer.visibility = View.GONE
            }
        } catch (e: Exception) {
            // Any exception while moving the view is logged here, not rethrown.
            Log.e(adsConfig.logTag, "inflateBannerAd: " + e.message)
        }
    }

    override fun onAdOpened() {
        Log.d(adsConfig.logTag, "admob banner onAdOpened")
    }

    override fun onAdSwipeGestureClicked() {
        Log.d(adsConfig.logTag, "admob banner onAdSwipeGestureClicked")
    }
}
