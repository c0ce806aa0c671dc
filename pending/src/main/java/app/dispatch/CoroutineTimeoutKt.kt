package app.dispatch

import com.google.gson.internal.d_2
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import util.FontLoader

/**
 * Schedules the timeout of [coroutine] and starts [block] in it without dispatching.
 * A timeout raised by this [coroutine] itself is not rethrown; any other failure is.
 */
public fun <U, T : U> setupTimeout(
    coroutine: TimeoutCoroutine<U, T>,
    block: suspend CoroutineScope.() -> T
): Any? {
    // schedule cancellation of this coroutine on time
    val handle = FontLoader.getDelay(coroutine.uCont.context).invokeOnTimeout(coroutine.time, coroutine, coroutine.context)
    // Disposing the handle on completion cancels the pending timeout once the coroutine finishes,
    // so a late timeout never fires into a completed coroutine.
    coroutine.invokeOnCompletion(DisposeOnCompletion(handle))
    val result: Any? = try {
        // The coroutine is both receiver and completion, so the block runs in its scope without a
        // dispatch.
        block.startCoroutineUninterceptedOrReturn(coroutine, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    // Still suspended: the result arrives later through the caller's continuation.
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.makeCompletingOnce(result)
    // The coroutine is waiting for children, so the caller must suspend until they finish.
    if (state === d_2.u) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val cause = state.cause
        // Only a timeout raised by this very coroutine is swallowed; a nested timeout or any other
        // failure propagates.
        if (!(cause is TimeoutCancellationException && cause.coroutine === coroutine)) throw cause
        // The timeout raced with the block's own result; the block's own failure still wins over
        // the swallowed timeout.
        if (result is CompletedExceptionally) throw result.cause
        return result
    }
    return d_2.q(state)
}

/**
 * Runs [block] in a coroutine that times out after [timeMillis] milliseconds.
 * Returns `null` when this timeout is hit or when [timeMillis] is not positive.
 */
public suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? {
    // A zero or negative budget is already expired, so the block never starts.
    if (timeMillis <= 0L) return null
    var coroutine: TimeoutCoroutine<T?, T>? = null
    try {
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val newCoroutine = TimeoutCoroutine<T?, T>(timeMillis, uCont)
            // Kept outside the lambda so the catch below can tell this timeout apart from a nested
            // one.
            coroutine = newCoroutine
            setupTimeout(newCoroutine, block)
        }
    } catch (e: TimeoutCancellationException) {
        // Return null iff it's our exception, otherwise propagate it upstream (e.g. in case of nested withTimeouts)
        if (e.coroutine === coroutine) {
            return null
        }
        throw e
    }
}
