/*
 * Tracks one selected row in a RecyclerView and refreshes only the rows whose selection changed.
 * setSelected notifies the old and new positions, and the payload overload of onBindViewHolder
 * sends PAYLOAD_VIEW_SELECTED to onSelectionChanged instead of a full bind. Subclasses supply a
 * single view holder type through onCreateViewHolder(parent).
 */
package ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Provides basic functionality to select and notify on item view change.
 *
 */
abstract class SelectableAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * NO_POSITION (-1) means no row is selected.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    fun setSelected(position: Int, payload: String? = null) {
        val previousSelected = selectedPosition
        selectedPosition = position

        // E.g. moving the selection from 2 to 5 notifies row 2 and then row 5; selecting 5 again
        // skips this step and rebinds only row 5.
        if (previousSelected != position) {
            if (payload != null) {
                notifyItemChanged(previousSelected, payload)
            } else {
                notifyItemChanged(previousSelected)
            }
        }

        // Passing NO_POSITION clears the selection, and only the previously selected row is
        // notified.
        if (position != RecyclerView.NO_POSITION) {
            if (payload != null) {
                notifyItemChanged(position, payload)
            } else {
                notifyItemChanged(position)
            }
        }
    }

    fun updateSelection(position: Int, payload: String? = null) = setSelected(position, payload)

    fun updateItem(position: Int, payload: String? = null) = setSelected(position, payload)

    /**
     * An empty payload list means a full rebind; RecyclerView may merge several payloads into one
     * call, and each is handled in turn.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Payloads are matched by string equality, so only the PAYLOAD_VIEW_SELECTED constant
            // passed to setSelected gives a partial update; any other payload leaves the row as it
            // is.
            payloads.forEach { payload ->
                if (payload == PAYLOAD_VIEW_SELECTED) {
                    onSelectionChanged(holder = holder)
                } else if (payload == PAYLOAD_PREMIUM) {
                }
            }
        }
    }

    open fun onSelectionChanged(holder: RecyclerView.ViewHolder) {
        updateSelectedView(holder)
    }

    open fun updateSelectedView(holder: RecyclerView.ViewHolder) {
    }

    /**
     * The subclasses create their one row type here.
     */
    open fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        throw UnsupportedOperationException("onCreateViewHolder(parent) is not implemented")

    /**
     * viewType is ignored, so every row gets its holder from the one-parameter overload, which
     * throws unless a subclass overrides it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreateViewHolder(parent)

    companion object {
        const val PAYLOAD_VIEW_SELECTED = "com.base.adapter.update.view.selected"
        const val PAYLOAD_PREMIUM = "com.base.adapter.update.premium"
    }
}
