package app.heap

/**
 * Contract for elements that can live inside a [MinHeap]. Implementors are
 * responsible for storing the back-reference and their index within the heap.
 */
interface HeapNode {
    /**
     * Set by MinHeap.add and reset to null by removeAt.
     */
    var heap: MinHeap<*>?
    var index: Int
}
