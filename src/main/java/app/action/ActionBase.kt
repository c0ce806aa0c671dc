package app.action

import ads.AfterAdCallback

/**
 * An action run after the interstitial step; subclasses put their work in [run].
 */
abstract class ActionBase : AfterAdCallback {

    abstract fun run()

    override fun a() = run()
}
