package d9

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * The banner ad listener under its renamed name: each AdListener event is passed on to the short
 * name the app's listeners override (a = closed, b = failed to load, d = impression, e = loaded,
 * f = opened, h = swipe-gesture click).
 */
abstract class c_2 : AdListener() {

    open fun a() {
    }

    open fun b(loadAdError: j_2) {
    }

    open fun d() {
    }

    open fun e() {
    }

    open fun f() {
    }

    open fun h() {
    }

    override fun onAdClosed() = a()

    override fun onAdFailedToLoad(error: LoadAdError) = b(error)

    override fun onAdImpression() = d()

    override fun onAdLoaded() = e()

    override fun onAdOpened() = f()

    override fun onAdSwipeGestureClicked() = h()
}
