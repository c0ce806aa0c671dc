package app.ui.editor

/** lazy without synchronization, for values created and read on the main thread. */
fun <T> lazyFast(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
