package ads

/**
 * What runs once the interstitial step is over, whether an ad was shown and closed, failed, or was
 * skipped: [afterAd] is always called exactly once. Callers pass a lambda, an action object or
 * null.
 */
fun interface AfterAdCallback {
    /**
     * Takes no arguments, so implementations cannot tell whether an ad was shown.
     */
    fun afterAd()
}
