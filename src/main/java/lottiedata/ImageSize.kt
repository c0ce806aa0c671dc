package lottiedata

/** The size of one photo slot of a story template. */
class ImageSize(val width: Int, val height: Int)
