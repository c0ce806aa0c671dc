/*
 * Computes a banner size from the container or screen width and the screen height. It also holds
 * the banner view and log tag that BannerAdListener reads when a banner loads or fails.
 */
package ads

import android.app.Activity
import android.util.DisplayMetrics
import android.widget.FrameLayout
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * Helper for Google AdMob banner ads.
 */
class AdBannerHelper {

    val collapsiblePositionType = CollapsiblePosition.Default

    val logTag = "AdsInformation"

    /**
     * BannerAdListener attaches this view to its container on load; if it is still null then, the
     * container is emptied and hidden.
     */
    var bannerAd: AdView? = null

    fun getAdSize(activity: Activity, adContent: FrameLayout): AdSize {
        // Use the container width as the ad width, or the screen width while the container has none.
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density

        val containerWidth = adContent.width.toFloat()

        // A container that has not been laid out yet reports width 0, so the full screen width is
        // used instead.
        val adWidthPixels = if (containerWidth == 0f) widthPixels else containerWidth
        // Pixels become dp, truncated: 1080 px at density 2.75 gives 392 dp.
        val adWidth = (adWidthPixels / density).toInt()

        val context = activity.applicationContext ?: activity
        val resources = context.resources
        val displayMetrics = resources?.displayMetrics
        val screenHeightDp =
            if (resources != null && displayMetrics != null && resources.configuration != null) Math.round(
                displayMetrics.heightPixels / displayMetrics.density
            )
            else -1
        // -1 marks missing resources or configuration and yields AdSize.INVALID instead of a
        // computed size.
        return if (screenHeightDp == -1) {
            AdSize.INVALID
        } else {
            val maxHeight = 90
            // The cap is 15% of the screen height in dp, never above 90 dp.
            val heightCap = Math.min(maxHeight, Math.round(screenHeightDp * 0.15f))
            val height: Int
            if (adWidth > 655) {
                height = Math.round(adWidth / 728.0f * 90)
            } else if (adWidth > 632) {
                height = 81
            } else if (adWidth > 526) {
                height = Math.round(adWidth / 468.0f * 60)
            } else if (adWidth > 432) {
                height = 68
            } else {
                height = Math.round(adWidth / 320.0f * 50)
            }
            // The 50 dp floor is applied last, so it wins over the cap. Example: width 392 dp
            // gives round(392/320*50) = 61, and an 851 dp screen caps at min(90, 128) = 90, so the
            // result is AdSize(392, 61).
            AdSize(adWidth, Math.max(Math.min(height, heightCap), 50))
        }
    }
}
