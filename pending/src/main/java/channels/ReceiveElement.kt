package channels

import app.heap.LockFreeLinkedListNode
import app.heap.Symbol

internal abstract class ReceiveElement : LockFreeLinkedListNode() {
    abstract fun tryResumeToken(): Symbol?
    
    abstract fun resume()
    abstract fun resumeClosed(closed: Closed<*>)
    /**
     * Empty here; subclasses that own an element release it on cancellation.
     */
    open fun onCancelled() { /* noop by default */ }
    abstract fun getElement(): Any?
}
