package app.dispatch

import continuation.DispatchedContinuation
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

/**
 * Base class of the coroutine dispatchers: intercepts continuations and hands runnable blocks to [dispatch].
 */
@OptIn(ExperimentalStdlibApi::class)
public abstract class Dispatcher : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
    /**
     * Every intercepted continuation is wrapped, so resumptions go through this dispatcher.
     */
    public final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
            DispatchedContinuation(this, continuation)

    /**
     * The cast assumes the continuation was produced by interceptContinuation above.
     */
    public final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        (continuation as DispatchedContinuation<*>).release()
    }

    /**
     * Polymorphic lookup lets the Dispatcher key and the ContinuationInterceptor key both find
     * this element.
     */
    public final override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
            getPolymorphicElement(key)

    /**
     * Removing by either key removes this dispatcher from the context.
     */
    public final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = minusPolymorphicKey(key)

    /**
     * Returns `false` for an [UnconfinedDispatcher] and `true` for every other dispatcher.
     */
    public open fun isDispatchNeeded(): Boolean = this !is UnconfinedDispatcher

    /**
     * Schedules execution of a runnable [block] on this dispatcher.
     */
    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * The hex address tells apart instances of the same dispatcher class.
     */
    override fun toString(): String = "${this::class.java.simpleName}@$hexAddress"

    /**
     * Subclass key: the cast yields null for interceptors that are not a Dispatcher.
     */
    public companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, Dispatcher>(
        ContinuationInterceptor,
        { it as? Dispatcher }
    )
}
