package app.models

/** How the photos fill their slots (the Scale tab). */
enum class ScaleMode {
    CENTER_CROP, CENTER_INSIDE, FIT_XY;

    companion object {
        @JvmField
        val DEFAULT = CENTER_INSIDE
    }
}
