package channels

import app.dispatch.ResumableContinuation
import app.dispatch.hexAddress
import app.heap.Symbol
import com.google.gson.internal.ResumeTokens
import kotlin.coroutines.resumeWithException

internal open class ContinuationSend<E>(
    @JvmField val element: E,
    @JvmField val cont: ResumableContinuation<Unit>
) : ReceiveElement() {
    final override fun getElement(): E = element
    
    final override fun toString(): String = "${javaClass.simpleName}@$hexAddress($element)"

    /**
     * A token comes back only if the continuation accepted the resume, and resume() then completes
     * it.
     */
    final override fun tryResumeToken(): Symbol? =
        cont.tryResume(Unit, idempotent = null)?.let {
            ResumeTokens.RESUME_TOKEN
        }

    final override fun resume() = cont.completeResume()

    /**
     * A closed channel fails the waiting sender with the channel's send exception.
     */
    final override fun resumeClosed(closed: Closed<*>) =
        cont.resumeWithException(closed.sendException)
}
