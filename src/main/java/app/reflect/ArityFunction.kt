package app.reflect

import jg.a_2

/**
 * A function type that reports how many parameters it takes.
 */
interface ArityFunction<out R> : a_2<R> {
    val arity: Int
}
