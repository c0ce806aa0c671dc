/*
 * Turns a two-argument function call into TextEffectsFragment.onSelectArt. It casts the list,
 * converts the position number to an Int, and uses the receiver given at construction as the
 * fragment.
 */
package app.style

import kotlin.jvm.internal.FunctionReferenceImpl

class ArtSelectCallback(f: Any?) : FunctionReferenceImpl(2, f, TextEffectsFragment::class.java, "onSelectArt", "onSelectArt(Ljava/util/List;I)V", 0), (Any?, Any?) -> Any? {
    override fun invoke(list: Any?, position: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val l = list as List<Nothing>
        val index = (position as Number).toInt()
        val frag = receiver as TextEffectsFragment
        frag.onSelectArt(l, index)
        return Unit
    }
}
