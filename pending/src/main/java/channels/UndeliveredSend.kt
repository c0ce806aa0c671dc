package channels

import app.dispatch.ResumableContinuation
import app.dispatch.callUndeliveredElement
import errors.handleException

internal class UndeliveredSend<E>(
    element: E,
    cont: ResumableContinuation<Unit>,
    @JvmField val onUndeliveredHandler: (E) -> Unit,
) : ContinuationSend<E>(element, cont) {
    override fun onCancelled() {
        val context = cont.context
        // A failure in the handler goes to the sender's context instead of being thrown here.
        val exception = onUndeliveredHandler.callUndeliveredElement(element, null)
        if (exception != null) {
            handleException(context, exception)
        }
    }

    /**
     * Only the call that actually unlinks the node runs onCancelled, so the element is released
     * once.
     */
    override fun remove(): Boolean {
        if (!super.remove()) return false
        onCancelled()
        return true
    }
}
