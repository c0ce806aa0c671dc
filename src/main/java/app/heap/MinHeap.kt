/*
 * Keeps HeapNode elements in an array-backed binary min-heap with the smallest element at slot 0.
 * add puts an element at the end and sifts it up. removeAt fills the hole with the last element
 * and then sifts that element up or down. poll removes the root. swap keeps each node's index
 * field equal to its slot, so a node can pass its own index to removeAt.
 */
package app.heap

/**
 * Binary min-heap keyed by each node's [Comparable] ordering, using
 * [HeapNode.index] as the per-node position so [removeAt] is O(log n).
 *
 * Not thread-safe beyond [poll]'s synchronization.
 */
open class MinHeap<T> where T : HeapNode, T : Comparable<T> {
    @JvmField
    var items: Array<T?>? = null

    @Volatile
    private var size = 0

    @Suppress("UNCHECKED_CAST")
    private fun newArray(size: Int): Array<T?> = arrayOfNulls<HeapNode>(size) as Array<T?>

    /**
     * The back-reference is set first. When the array is full it doubles in size, so capacity 4
     * holding 4 elements becomes capacity 8.
     */
    fun add(element: T) {
        element.heap = this
        var array = items
        if (array == null) {
            array = newArray(4)
            items = array
        } else if (size >= array.size) {
            array = array.copyOf(size * 2)
            items = array
        }
        array[size] = element
        element.index = size
        siftUp(size++)
    }

    fun removeAt(index: Int): T? {
        val array = items
        val element = array!![index]
        // After the decrement, size is the slot of the last element. If the removed slot is that
        // last slot, nothing needs to move.
        size--
        if (index < size) {
            swap(index, size)
            val parentIndex = (index - 1) / 2
            // If the element is smaller than its parent, we might need to sift up instead.
            if (index > 0 && array[index]!!.compareTo(array[parentIndex]!!) < 0) {
                swap(index, parentIndex)
                siftUp(parentIndex)
            } else {
                siftDown(index)
            }
        }
        // The swap moved the removed element to the old last slot, so clearing that slot drops the
        // heap's reference to it. An index of -1 marks the node as outside any heap.
        array[size] = null
        element!!.heap = null
        element.index = -1
        return element
    }

    fun poll(): T? {
        // Only poll takes the lock; direct calls to add or removeAt do not.
        synchronized(this) { return if (size > 0) removeAt(0) else null }
    }

    /**
     * Slot 0 holds the minimum. When the last element is removed, removeAt nulls slot 0, so an
     * emptied heap returns null here.
     */
    fun peek(): T? = if (items == null) null else items!![0]

    fun isEmpty(): Boolean = size == 0

    fun siftUp(index: Int) {
        var current = index
        val array = items
        while (current > 0) {
            val parentIndex = (current - 1) / 2
            // The parent of slot i is (i - 1) / 2, so slot 5 compares with slot 2. Equal keys stop
            // the climb.
            if (array!![parentIndex]!!.compareTo(array[current]!!) > 0) {
                swap(current, parentIndex)
                current = parentIndex
            } else {
                break
            }
        }
    }

    private fun siftDown(index: Int) {
        var current = index
        val array = items
        while (true) {
            val leftIndex = 2 * current + 1
            if (leftIndex >= size) {
                // No children
                break
            }
            var smallestIndex = leftIndex
            val rightIndex = leftIndex + 1
            // The children of slot i are 2i + 1 and 2i + 2. The right child is chosen only when it
            // is strictly smaller, so ties go left.
            if (rightIndex < size && array!![rightIndex]!!.compareTo(array[leftIndex]!!) < 0) {
                smallestIndex = rightIndex
            }
            if (array!![current]!!.compareTo(array[smallestIndex]!!) > 0) {
                swap(current, smallestIndex)
                current = smallestIndex
            } else {
                break
            }
        }
    }

    fun swap(i: Int, j: Int) {
        val array = items
        val tmp = array!![i]
        array[i] = array[j]
        array[j] = tmp
        // Both nodes' index fields are rewritten to their new slots, which keeps each index equal
        // to its position for removeAt.
        tmp!!.index = j
        array[i]!!.index = i
    }
}
