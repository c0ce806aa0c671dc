/*
 * Shows groups of backgrounds, each row holding a horizontal nested list driven by its own
 * BackgroundAdapter over that group's bgList. Every nested adapter gets the same fragment and view
 * model, so a selection is checked against the items of every group. updateSelectedView passes the
 * selection refresh into the nested list instead of rebuilding the row.
 */
package app.story.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.models.BackgroundItem
import app.viewbinding.RecyclerBinding
import ui.SelectableAdapter
import ui.SelectableAdapter.Companion.PAYLOAD_VIEW_SELECTED

class BackgroundGroupAdapter(
    private val fragment: Fragment,private val viewModel: ViewModel, private val dataList: ArrayList<BackgroundItem>
) : SelectableAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BackgroundGroupViewHolder(
            RecyclerBinding.inflate(LayoutInflater.from(parent.context), parent)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BackgroundGroupViewHolder
        val item = dataList[position]
        viewHolder.binding.list.apply {
            // A new layout manager and adapter are built on every bind, so a recycled row is
            // rebuilt wholly from the new group's bgList.
            layoutManager = LinearLayoutManager(fragment.context, RecyclerView.HORIZONTAL, false)
            adapter = BackgroundAdapter(fragment,viewModel, item.bgList)
        }
    }

    override fun updateSelectedView(holder: RecyclerView.ViewHolder) {
        // Passes the selection refresh on to the nested list
        (holder as BackgroundGroupViewHolder).binding.list.adapter?.let {
            if(it is BackgroundAdapter) {
                // Keeps the existing nested adapter and flags all its items, 0 up to itemCount -
                // 1, with PAYLOAD_VIEW_SELECTED; a nested adapter of any other type is left alone.
                it.notifyItemRangeChanged(0, it.itemCount, PAYLOAD_VIEW_SELECTED)
            }
        }
    }

    override fun getItemCount() = dataList.size

    inner class BackgroundGroupViewHolder(val binding: RecyclerBinding) :
        RecyclerView.ViewHolder(binding.root)
}
