package lottiedata

/** The story template the preview plays: its Lottie JSON asset, size and photo slot sizes. */
class LottieData(val lottieJson: String, val width: Int, val height: Int, val sizes: List<ImageSize>)
