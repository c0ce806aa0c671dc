package jg

/** kotlin.Function under its renamed name (the supertype of app.reflect.ArityFunction). */
typealias a_2<R> = kotlin.Function<R>
