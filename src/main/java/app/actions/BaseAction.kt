package app.actions

import ads.AfterAdCallback

/**
 * An action run after the interstitial step; subclasses put their work in [perform].
 */
abstract class BaseAction : AfterAdCallback {

    abstract fun perform()

    /**
     * Running the action is all that happens after the ad step.
     */
    override fun afterAd() = perform()
}
