/*
 * Lets ItemTouchHelper drag rows in any direction and reports every step to an ItemMoveListener. A
 * drag runs in this order: onSelectedChanged with the drag state highlights a Selectable holder,
 * then onMove repeats for each slot passed, then clearView removes the highlight and calls
 * onItemClear. Swiping is turned off, so onSwiped is never reached.
 */
package app.helpers

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.selection.ItemMoveListener
import app.selection.Selectable

/**
 * Drag to reorder (long press) for a horizontal or vertical list; no swipe. The dragged row is
 * highlighted while it moves when it is Selectable.
 */
class ItemMoveCallback(private val listener: ItemMoveListener) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // All four directions are allowed, so one callback serves both horizontal and vertical
        // lists; the swipe flags are 0.
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // The listener must move its data and notify the adapter itself. Returning true tells
        // ItemTouchHelper the row now sits at the target's slot.
        listener.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    /**
     * This also runs with the idle state, and a null holder, when a drag ends; only the drag state
     * highlights.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            (viewHolder as? Selectable)?.onSelect()
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        (viewHolder as? Selectable)?.onDeselect()
        // Runs after the base reset and the deselect, once per finished drag.
        listener.onItemClear(viewHolder)
    }
}
