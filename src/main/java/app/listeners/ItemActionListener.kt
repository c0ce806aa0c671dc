package app.listeners

import app.adapters.PerformAction

/**
 * Receives the taps on the tiles of the media grid (MediaAdapter).
 */
interface ItemActionListener {
    /**
     * The position is the tile's index in the media grid's adapter.
     */
    fun onItemAction(position: Int, action: PerformAction)
}
