/*
 * Extends Kotlin's Function type with a single Int property, arity.
 */
package app.reflect

interface ArityFunction<out R> : Function<R> {
    val arity: Int
}
