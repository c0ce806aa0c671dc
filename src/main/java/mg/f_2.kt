package mg

/** kotlin.coroutines.CoroutineContext under its renamed name (the context app.heap.SlotHolder holds). */
typealias f_2 = kotlin.coroutines.CoroutineContext
