package app.models

/** Values of CropRatio.orientation: the shape of the ratio's preview box. */
object CropOrientation {
    /**
     * These values are compared as plain ints, so renumbering changes existing ratios.
     */
    const val LANDSCAPE_RECTANGLE = 1
    const val SQUARE = 2
    const val LANDSCAPE = 3
    const val PORTRAIT = 4
}
