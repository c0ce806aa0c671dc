/*
 * Handles a color pick for CustomStyleFragment. It looks up the ColorItem at the position, applies
 * it to the current sticker, then refreshes group visibility and commits the change.
 */
package app.style

import com.bs.tech.hsticker.text.ColorItem
import app.ext.updateProperties
import kotlin.jvm.internal.FunctionReferenceImpl

class ColorSelectCallback(f: Any?) : FunctionReferenceImpl(2, f, CustomStyleFragment::class.java, "onSelectColor", "onSelectColor(Ljava/util/List;I)V", 0), (Any?, Any?) -> Any? {
    override fun invoke(list: Any?, position: Any?): Any? {
        val l = list as List<*>
        val index = (position as Number).toInt()
        val frag = receiver as CustomStyleFragment
        // An out-of-range position gives null and ends the call with no changes.
        val item = l.getOrNull(index) as ColorItem? ?: return Unit
        // Each color property gets the item only when its toggle is selected; the others are
        // passed null.
        frag.getViewModel().currentSticker()?.updateProperties(
            color = if (frag.isColorSelected()) item else null,
            borderColor = if (frag.isBorderSelected()) item else null,
            backgroundColor = if (frag.isBackgroundSelected()) item else null,
            shadowColor = if (frag.isShadowSelected()) item else null
        )
        frag.updateGroupVisibility()
        frag.getViewModel().commitChange("")
        return Unit
    }
}
