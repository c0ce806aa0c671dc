package channels

import java.util.concurrent.CancellationException

/**
 * Consumer side of a channel, which receives a result, iterates or cancels.
 */
public interface ReceiveChannel<E> {
    public fun cancel(cause: CancellationException)

    public suspend fun receiveCatching(): ReceiveResult<E>

    public operator fun iterator(): ChannelIterator<E>
}
