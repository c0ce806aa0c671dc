/*
 * Declares a sink for elements of E, with suspending send and non-suspending offer.
 */
package channels

public interface SendChannel<in E> {
    public suspend fun send(element: E)
    public fun offer(element: E): Any
}
