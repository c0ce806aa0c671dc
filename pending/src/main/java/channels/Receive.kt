package channels

import app.heap.LockFreeLinkedListNode
import ads.core.ChannelSentinels

internal abstract class Receive<E> : LockFreeLinkedListNode(), ReceiveOrClosed<E> {
    /**
     * A waiting receiver always takes the offered value, so offers to it succeed.
     */
    final override val offerResult: Any get() = ChannelSentinels.OFFER_SUCCESS

    open fun resumeOnCancellationFun(value: E): ((Throwable) -> Unit)? = null

    abstract fun resumeReceiveClosed(closed: Closed<*>)
}
