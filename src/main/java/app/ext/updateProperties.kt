package app.ext

import com.bs.tech.hsticker.text.ColorItem
import com.bs.tech.hsticker.text.ListTextFont
import sticker.TextSticker

/**
 * Sets the given style properties on this text sticker (null leaves one as it is) and redraws it.
 * fontSize is the shadow blur radius that the shadow slider holds.
 */
fun TextSticker.updateProperties(
    font: ListTextFont? = null,
    color: ColorItem? = null,
    borderColor: ColorItem? = null,
    backgroundColor: ColorItem? = null,
    shadowColor: ColorItem? = null,
    fontSize: Int? = null,
    alpha: Int? = null,
    borderWidth: Int? = null,
    backgroundAlpha: Int? = null,
    shadowDx: Int? = null,
    shadowDy: Int? = null,
) {
    // The slider's value reaches the updater as shadowSize, not as a text size. Every null
    // argument is passed through unchanged, so that property keeps its current value.
    TextStyleUpdater.applyTextStyle(
        this, font = font, textColor = color, alpha = alpha, borderColor = borderColor,
        borderWidth = borderWidth, backgroundColor = backgroundColor, backgroundAlpha = backgroundAlpha,
        shadowColor = shadowColor, shadowSize = fontSize, shadowDx = shadowDx, shadowDy = shadowDy
    )
    // This runs after the style is applied, so the layout is measured with the new font, border
    // and shadow.
    updateLayout()
}
