package channels

import app.heap.Symbol

/**
 * Queue node that can take a value, either a waiting receiver or a close token.
 */
internal interface ReceiveOrClosed<E> {
    fun tryResumeReceive(value: Any?): Symbol?
    val offerResult: Any
    fun completeResumeReceive(value: E)
}
