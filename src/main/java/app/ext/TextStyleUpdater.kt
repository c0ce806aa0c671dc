package app.ext

import com.bs.tech.hsticker.text.ColorItem
import com.bs.tech.hsticker.text.ListTextFont
import com.bs.tech.hsticker.text.NoneColorItem
import sticker.TextSticker

/**
 * A centralized provider for text style update functions.
 * Accepts nullable parameters for optional updates.
 */
object TextStyleUpdater {

    /**
     * Applies optional text style updates to the given [TextSticker].
     *
     * @param textSticker The sticker to modify
     * @param font New text font (nullable to skip)
     * @param textColor New fill color (nullable to skip)
     * @param alpha New alpha (nullable to skip)
     * @param borderColor New stroke color (nullable to skip)
     * @param borderWidth New stroke width (nullable to skip)
     * @param backgroundColor New background color (nullable to skip)
     * @param backgroundAlpha New background alpha (nullable to skip)
     * @param shadowColor New shadow color (nullable to skip)
     * @param shadowSize New shadow radius (nullable to skip)
     * @param shadowDx New shadow X offset (nullable to skip)
     * @param shadowDy New shadow Y offset (nullable to skip)
     */
    @JvmStatic
    fun applyTextStyle(
        textSticker: TextSticker,
        font: ListTextFont? = null,
        textColor: ColorItem? = null,
        alpha: Int? = null,
        borderColor: ColorItem? = null,
        borderWidth: Int? = null,
        backgroundColor: ColorItem? = null,
        backgroundAlpha: Int? = null,
        shadowColor: ColorItem? = null,
        shadowSize: Int? = null,
        shadowDx: Int? = null,
        shadowDy: Int? = null
    ) {
        // Each non-null argument is applied in turn; a null argument leaves that property as it
        // is.
        font?.let {
            textSticker.fontName = it.font_path
            textSticker.fontFromAssets = it.isAssets
            // The typeface is applied before updateLayout, so text is measured with the new font.
            textSticker.applyTypeface(textSticker.textPaint)
            textSticker.updateLayout()
        }

        textColor?.let {
            textSticker.setFillColor(it)
        }

        alpha?.let {
            textSticker.alpha = it
            // Alpha is set on both the sticker and its paint, so drawn text and the sticker's own
            // alpha stay in step.
            textSticker.textPaint.alpha = it
        }

        borderColor?.let {
            // NoneColorItem means the stroke is turned off instead of recolored.
            if (it is NoneColorItem){
                textSticker.clearStroke()
            }else {
                textSticker.strokeColor = it
                textSticker.hasStroke = true
                // The cached stroke bitmap is released so it is drawn again in the new color.
                textSticker.recycleBitmap(textSticker.strokeBitmap)
            }

        }

        borderWidth?.let {
            // The width is stored even when the stroke is turned off, and takes effect once a
            // stroke color is set.
            textSticker.strokeWidth = it
        }

        backgroundColor?.let {
            // NoneColorItem resets the background instead of setting a color.
            if (it is NoneColorItem){
                textSticker.resetBackground()
            }else {
                textSticker.backgroundColor = it
                textSticker.hasBackground = true
            }


        }

        backgroundAlpha?.let {
            textSticker.backgroundAlpha = it
        }

        shadowColor?.let {
            // NoneColorItem clears the shadow; any other color turns it on.
            if (it is NoneColorItem){
                textSticker.clearShadow()
            }else {
                textSticker.shadowColor = it
                textSticker.hasShadow = true
                // The cached shadow bitmap is released so the shadow is drawn again with the new
                // color.
                textSticker.recycleBitmap(textSticker.shadowBitmap)
            }

        }

        shadowSize?.let {
            textSticker.shadowRadius = it
        }

        shadowDx?.let {
            textSticker.shadowDx = it
        }

        shadowDy?.let {
            textSticker.shadowDy = it
        }
    }
}

