package app.clicks

/**
 * PlayerActivity leaves these abstract, so every concrete subclass must implement all five.
 */
interface PreviewCallbacks {
    fun onPlay()

    fun onPause()

    fun onSeek()

    fun onStop()

    fun onRelease()
}
