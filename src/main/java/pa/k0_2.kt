package pa

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * The full-screen ad callback under its renamed name: f = clicked, g = dismissed, i = failed to
 * show, j = impression, l = shown.
 */
abstract class k0_2 : FullScreenContentCallback() {

    open fun f() {
    }

    open fun g() {
    }

    open fun i(adError: AdError) {
    }

    open fun j() {
    }

    open fun l() {
    }

    override fun onAdClicked() = f()

    override fun onAdDismissedFullScreenContent() = g()

    override fun onAdFailedToShowFullScreenContent(error: AdError) = i(error)

    override fun onAdImpression() = j()

    override fun onAdShowedFullScreenContent() = l()
}
