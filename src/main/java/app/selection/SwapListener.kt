package app.selection

/**
 * Told after two rows traded places by a drag.
 */
interface SwapListener {
    /**
     * fromPosition and toPosition name the two rows that traded places.
     */
    fun swapItems(fromPosition: Int, toPosition: Int)
}
