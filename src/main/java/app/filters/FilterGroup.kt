package app.filters

import android.graphics.Bitmap

/** Filters applied one after another, in list order; null entries are skipped. */
open class FilterGroup(val filters: List<ImageFilter?>) : ImageFilter() {
    override fun apply(bitmap: Bitmap) {
        for (filter in filters) filter?.apply(bitmap)
    }

    override fun release() {
        for (filter in filters) filter?.release()
        super.release()
    }
}
