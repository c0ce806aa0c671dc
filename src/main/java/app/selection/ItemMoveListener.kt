package app.selection

import androidx.recyclerview.widget.RecyclerView

/**
 * The adapter side of a drag (ItemMoveCallback): a row dragged from one position to another, and
 * the end of the drag.
 */
interface ItemMoveListener {
    fun moveItem(fromPosition: Int, toPosition: Int)

    /**
     * Called once the drag ends, with the row that was dragged.
     */
    fun onItemClear(viewHolder: RecyclerView.ViewHolder)
}
