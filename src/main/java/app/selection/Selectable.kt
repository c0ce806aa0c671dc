package app.selection

/**
 * A row that shows when it is being dragged.
 */
interface Selectable {
    /**
     * onSelect marks the row as dragged, and onDeselect unmarks it.
     */
    fun onSelect()

    fun onDeselect()
}
