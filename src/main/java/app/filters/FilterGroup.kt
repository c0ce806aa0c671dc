package app.filters

import android.graphics.Bitmap
import render.EffectRenderer

/** Filters applied one after another, in list order; null entries are skipped. */
open class FilterGroup(val filters: List<EffectRenderer?>) : EffectRenderer() {
    /**
     * Every filter works on the same bitmap in place, so each one sees the result of the ones
     * before it.
     */
    override fun apply(bitmap: Bitmap) {
        for (filter in filters) filter?.apply(bitmap)
    }

    override fun release() {
        // Children are released before the group itself.
        for (filter in filters) filter?.release()
        super.release()
    }
}
