package app.story.adapter

import android.view.View
import app.viewmodel.EditImageViewModel
import app.viewmodel.EditorViewModel

/** Click on a filter thumbnail: makes that filter the selected one of the adapter's view model. */
class FilterClickListener(
    private val adapter: FilterAdapter,
    private val holder: FilterAdapter.FilterViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A row no longer in the adapter reports -1, and getOrNull turns that or a stale index
        // into an ignored click.
        val filter = adapter.filterList.getOrNull(holder.bindingAdapterPosition) ?: return
        // Any other view model type ignores the click.
        when (val viewModel = adapter.viewModel) {
            is EditorViewModel -> viewModel.setFilter(filter)
            is EditImageViewModel -> viewModel.setFilter(filter)
        }
    }
}
