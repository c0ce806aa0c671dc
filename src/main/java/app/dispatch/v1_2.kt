package app.dispatch

/** kotlinx.coroutines.ThreadContextElement under its renamed name (app.heap.SlotHolder's elements). */
typealias v1_2<S> = kotlinx.coroutines.ThreadContextElement<S>
