/*
 * Builds the filter picker: a horizontal list of filter groups kept in step with a row of tabs,
 * plus a separate "none" option. The view model is scoped to the activity, and its filter state
 * drives the selection display. Each emitted filter type shows or hides the none marker and
 * rebinds every list item with a selection payload. The tab titles and the adapter both read the
 * same `filters` list, so tab positions match list positions.
 */
package app.ui.editor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewbinding.FragmentEditorFilterBinding
import com.alroren.epicreel.storymaker.R
import kotlinx.coroutines.flow.FlowCollector
import app.story.adapter.FilterGroupAdapter
import app.beldevo.FilterTabs
import app.beldevo.BeldeVoFilterModel
import app.ext.collectWithViewModel
import filter.FilterType
import app.clicks.SettingsClickListener
import ui.BaseFragment
import app.viewmodel.EditorViewModel
import widget.TabRecyclerLinker
import ui.SelectableAdapter.Companion.PAYLOAD_VIEW_SELECTED

class EditorFilterFragment : BaseFragment<FragmentEditorFilterBinding>() {

    companion object {
        /**
         * Start of the range refreshed on each filter change, so the refresh always covers the
         * list from its first item.
         */
        const val defaultIndex = 0
    }

    val viewModel: EditorViewModel by activityViewModels()

    /**
     * Lazy and uses requireContext, so it must first be read while the fragment is attached; built
     * once and shared by the adapter and the tabs.
     */
    val filters: ArrayList<BeldeVoFilterModel> by lazy {
        FilterTabs.createTabs(requireContext())
    }
    private val adapter: FilterGroupAdapter by lazy {
        FilterGroupAdapter(
            fragment = this,
            viewModel = viewModel,
            dataList = filters
        )
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentEditorFilterBinding {
        return FragmentEditorFilterBinding.inflate(inflater, parent, false)
    }


    override fun setupViews() {
        // The collector touches binding and adapter, so collection has to run only while the view
        // exists.
        collectWithViewModel {
            viewModel.filterState.collect(FilterStateCollector(this@EditorFilterFragment))
        }

        // The thumb gets rounded top corners and the label below it gets rounded bottom corners,
        // so the two stack into one rounded card.
        val radius = resources.getDimension(R.dimen._6sdp)
        binding.noneThumb.apply {
            shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                .setTopLeftCornerSize(radius)
                .setTopRightCornerSize(radius)
                .setBottomLeftCornerSize(0f)
                .setBottomRightCornerSize(0f)
                .build()
        }

        binding.backgroundTextNone.apply {
            shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                .setTopLeftCornerSize(0f)
                .setTopRightCornerSize(0f)
                .setBottomLeftCornerSize(radius)
                .setBottomRightCornerSize(radius)
                .build()
        }

        binding.recyclerView.apply {
            adapter = this@EditorFilterFragment.adapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        binding.tabLayoutPackage.apply {
            // Clears old tabs first so calling setupViews again does not add a duplicate tab per
            // group.
            removeAllTabs()
            filters.indices.forEach { index ->
                val newTab = newTab()
                    .setText(filters[index].name)
                addTab(newTab)
            }
        }

        // With one tab per filter group, the delegate maps tab i to list position i; for 3 groups
        // it is [0, 1, 2].
        TabRecyclerLinker(
            recyclerView = binding.recyclerView,
            tabLayout = binding.tabLayoutPackage,
            delegate = filters.indices.toList(),
        ).attach()

        binding.filterNone.setOnClickListener(
            SettingsClickListener(this, 4)
        )
    }

    private class FilterStateCollector(
        private val fragment: EditorFilterFragment
    ) : FlowCollector<FilterType> {

        /**
         * The none marker is visible only for NOFILTER, and any other type hides it.
         */
        override suspend fun emit(type: FilterType) {
            fragment.apply {
                binding.viewSelectedNone.visibility =
                    if (type == FilterType.NOFILTER) View.VISIBLE else View.GONE

                // Rebinds positions 0 through itemCount - 1, for example 0 to 4 with 5 groups,
                // passing PAYLOAD_VIEW_SELECTED as the change payload.
                adapter.notifyItemRangeChanged(defaultIndex, adapter.itemCount, PAYLOAD_VIEW_SELECTED)
            }
        }
    }

}
