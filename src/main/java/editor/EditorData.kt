package editor

import app.models.BackgroundGradient
import app.models.ScaleMode
import app.sticker.StickerSource
import filter.FilterType
import lottiedata.LottieImage

/**
 * The current edit of the story, as the export reads it: its length in ms, the stickers, the
 * background, the filter, the overlay (the watermark, when the user is not VIP) and the photos
 * of the template's slots.
 */
class EditorData {
    /**
     * This stays 0 until a duration is set.
     */
    var maxDuration: Long = 0L
    val stickers: ArrayList<StickerSource> = ArrayList()
    var background: BackgroundGradient? = null
    var filterType: FilterType = FilterType.NOFILTER
    /**
     * Null when there is no overlay.
     */
    var overlays: StickerSource? = null
    val images: ArrayList<LottieImage> = ArrayList()

    /** The scale mode chosen in the editor's Scale tab. */
    var scaleMode: ScaleMode = ScaleMode.DEFAULT

    /**
     * Holder.current is created once and never replaced. The editor changes this one object, and
     * the export reads those changes.
     */
    object Holder {
        /** The one edit the editor and the export service share. */
        @JvmStatic
        val current = EditorData()
    }
}
