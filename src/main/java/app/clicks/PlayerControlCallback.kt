package app.clicks

/**
 * What the player screen asks of its host (the player activity): the control listeners call these
 * through MediaPlayerFragment.settingsSheet.
 */
interface PlayerControlCallback {
    fun onCancel()

    fun onPrevious()

    fun onNext()

    fun onClose()

    fun onToggle()
}
