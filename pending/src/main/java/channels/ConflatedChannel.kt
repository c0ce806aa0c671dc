package channels

internal class ConflatedChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : AbstractChannel<E>(onUndeliveredElement) {
    /**
     * Reported both full and empty at once, so no buffer slot ever holds an element.
     */
    override val isBufferAlwaysFull: Boolean get() = true
    override val isBufferFull: Boolean get() = true


    override val isBufferAlwaysEmpty: Boolean get() = true
    override val isBufferEmpty: Boolean get() = true


}
