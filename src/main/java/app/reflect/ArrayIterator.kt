/*
 * Walks an array in order from index 0 as a MutableIterator that refuses removal.
 */
package app.reflect

import java.util.NoSuchElementException

class ArrayIterator<T>(private val array: Array<T>) : MutableIterator<T> {
    private var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Stepping back keeps index at array.size after an overrun, so hasNext stays false.
            index--
            throw NoSuchElementException(e.message)
        }
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
