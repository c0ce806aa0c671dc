package channels

import app.dispatch.callUndeliveredElement
import app.heap.ServiceBindException
import ads.core.ChannelSentinels

/**
 * Channel that keeps elements no receiver is waiting for in its queue instead of a buffer.
 */
internal class UnlimitedChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : AbstractChannel<E>(onUndeliveredElement) {
    /**
     * The buffer is never reported full, so the base offer path never refuses an element for lack
     * of space.
     */
    override val isBufferAlwaysFull: Boolean get() = false
    override val isBufferFull: Boolean get() = false

    /**
     * Never suspends. It loops until the element reaches a waiting receiver, is queued, or the
     * channel turns out to be closed.
     */
    override fun offerInternal(element: E): Any {
        while (true) {
            val result = super.offerInternal(element)
            when {
                result === ChannelSentinels.OFFER_SUCCESS -> return ChannelSentinels.OFFER_SUCCESS
                result === ChannelSentinels.OFFER_FAILED -> { // Check for receivers, otherwise enqueue item
                    val receive = addSendBuffered(element) ?: return ChannelSentinels.OFFER_SUCCESS
                    // A receiver, not a close token, was last in the queue, so one arrived
                    // meanwhile and the loop retries the hand-off.
                    if (receive is Closed<*>) return receive
                }
                result is Closed<*> -> return result
                else ->
                    error("Invalid offerInternal result $result")
            }
        }
    }

    // Appends the element to the queue unless a receiver or a close token is already last in it
    private fun addSendBuffered(element: E): ReceiveOrClosed<*>? {
        val wrappedElement = AbstractSendChannel.SendElementHolder(element)
        while (true) {
            val prev = queue.prevNode
            if (prev is ReceiveOrClosed<*>) return prev
            // addNext fails if the tail changed concurrently; the loop then re-reads the tail and
            // tries again.
            if (prev.addNext(wrappedElement, queue)) return null
        }
    }

    /**
     * Queued elements live as SendElementHolder nodes in the queue, so the buffer itself always
     * reports empty.
     */
    override val isBufferAlwaysEmpty: Boolean get() = true
    override val isBufferEmpty: Boolean get() = true

    @Suppress("UNCHECKED_CAST")
    override fun onCancelIdempotentList(list: Any?, closed: Closed<*>) {
        // Queued elements are handed to onUndeliveredElement, while suspended senders are resumed
        // with the close cause.
        var undeliveredElementException: ServiceBindException? = null
        if (list != null) {
            if (list !is ArrayList<*>) {
                val resumeSend = list as ReceiveElement
                if (resumeSend is AbstractSendChannel.SendElementHolder<*>) {
                    undeliveredElementException =
                        onUndeliveredElement?.callUndeliveredElement(resumeSend.element as E, null)
                } else {
                    resumeSend.resumeClosed(closed)
                }
            } else {
                // Several entries are walked from the last to the first
                for (i in list.size - 1 downTo 0) {
                    val resumeSend = list[i] as ReceiveElement
                    if (resumeSend is AbstractSendChannel.SendElementHolder<*>) {
                        undeliveredElementException =
                            onUndeliveredElement?.callUndeliveredElement(
                                resumeSend.element as E,
                                undeliveredElementException
                            )
                    } else {
                        resumeSend.resumeClosed(closed)
                    }
                }
            }
        }
        // Thrown only after every entry is handled, so one failing handler does not skip the rest.
        undeliveredElementException?.let { throw it }
    }
}
