/*
 * Handles a font pick for PopularStyleFragment. It applies the ListTextFont at the position to the
 * current sticker, refreshes that adapter row with the selected payload, and commits a font
 * change.
 */
package app.style

import com.bs.tech.hsticker.text.ListTextFont
import app.ext.updateProperties
import kotlin.jvm.internal.FunctionReferenceImpl
import ui.SelectableAdapter.Companion.PAYLOAD_VIEW_SELECTED

class FontSelectCallback(f: Any?) : FunctionReferenceImpl(2, f, PopularStyleFragment::class.java, "onSelectFont", "onSelectFont(Ljava/util/List;I)V", 0), (Any?, Any?) -> Any? {
    override fun invoke(list: Any?, position: Any?): Any? {
        val l = list as List<*>
        val index = (position as Number).toInt()
        val frag = receiver as PopularStyleFragment
        // A position outside the list returns early and changes nothing.
        val font = l.getOrNull(index) as ListTextFont? ?: return Unit
        frag.getViewModel().currentSticker()?.updateProperties(font = font)
        frag.getStyleAdapter().updateItem(index, PAYLOAD_VIEW_SELECTED)
        frag.getViewModel().commitChange("change font")
        return Unit
    }
}
