/*
 * Resolves a dimension resource to whole pixels, rounded as getDimensionPixelSize does.
 */
package utils

import android.content.Context
import androidx.annotation.DimenRes

/** Dimension lookups in whole pixels. */
object DimenUtils {
    @JvmStatic
    fun getDimension(context: Context, @DimenRes dimenRes: Int): Int = context.resources.getDimensionPixelSize(dimenRes)
}
