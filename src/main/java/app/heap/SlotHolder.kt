package app.heap

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/** Holds [owner] together with parallel arrays of [size] values and elements and a counter. */
class SlotHolder(
    @JvmField val owner: CoroutineContext,
    size: Int,
) {
    @JvmField
    var count: Int = 0

    @JvmField
    val values: Array<Any?> = arrayOfNulls(size)

    /**
     * Same length as values, fixed at construction from size.
     */
    @JvmField
    val channels: Array<ThreadContextElement<Any>?> = arrayOfNulls(size)
}
