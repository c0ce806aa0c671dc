package lottiedata

/** What the preview loads: the story's Lottie JSON (asset path), its size and its slot sizes. */
class LottieData(val lottieJson: String, val width: Int, val height: Int, val sizes: List<ImageSize>)

/** Size of one photo slot of the story. */
class ImageSize(val width: Int, val height: Int)

/** The picture shown in one slot: its path, the slot size and whether it is the story's own. */
class LottieImage(val path: String, val width: Int, val height: Int, val isFixed: Boolean)
