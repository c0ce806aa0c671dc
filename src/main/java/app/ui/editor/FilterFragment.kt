/*
 * Presents filter packs as a horizontal list with a tab strip linked to it, plus a separate none
 * tile, all driving the activity-scoped EditImageViewModel. Packs come from FilterTabs on first
 * access and feed both the adapter and the tabs, so tab i names pack i. setupViews starts
 * collecting selectedFilter, and each emission toggles the none marker and asks every row to
 * refresh its selected look. Tapping the none tile writes NOFILTER back to the view model, which
 * then reaches this same collector.
 */
package app.ui.editor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alroren.epicreel.storymaker.R
import app.viewmodel.EditImageViewModel
import filter.FilterType
import app.story.adapter.FilterGroupAdapter
import widget.TabRecyclerLinker
import app.beldevo.FilterTabs
import app.beldevo.BeldeVoFilterModel
import ui.BaseFragment
import app.viewbinding.FilterBinding
import app.ext.collectWithViewModel
import ui.SelectableAdapter.Companion.PAYLOAD_VIEW_SELECTED

class FilterFragment : BaseFragment<FilterBinding>() {
    private val viewModel: EditImageViewModel by createViewModelLazy(
        EditImageViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Built once per fragment instance with requireContext, so the first access must happen while
     * the fragment is attached.
     */
    private val filterPacks: ArrayList<BeldeVoFilterModel> by lazyFast {
        FilterTabs.createTabs(
            requireContext()
        )
    }

    private val filterAdapter by lazyFast {
        FilterGroupAdapter(
            this,
            viewModel, getFilterPacks()
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FilterBinding {
        return FilterBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // Each new selectedFilter value re-runs the body below; the marker shows only for
        // NOFILTER.
        collectWithViewModel(this) {
            viewModel.selectedFilter.collect { currentFilter ->
                binding.viewSelectedNone.visibility = (if (currentFilter == FilterType.NOFILTER) {
                    View.VISIBLE
                } else {
                    View.GONE
                })
                // Covers every row from 0 to itemCount, and the payload reaches onBindViewHolder
                // so rows can update just their selection state.
                filterAdapter.notifyItemRangeChanged(
                    0, filterAdapter.itemCount,
                    PAYLOAD_VIEW_SELECTED
                )
            }
        }

        // One radius for both none-tile views: the thumbnail keeps only its top corners rounded
        // and the label background only its bottom corners.
        val cornerSize = resources.getDimension(R.dimen._6sdp)

        binding.run {
            noneThumb.shapeAppearanceModel = noneThumb.shapeAppearanceModel.toBuilder()
                .setTopLeftCornerSize(cornerSize)
                .setTopRightCornerSize(cornerSize)
                .setBottomLeftCornerSize(0F)
                .setBottomRightCornerSize(0F)
                .build()

            backgroundTextNone.shapeAppearanceModel = backgroundTextNone.shapeAppearanceModel.toBuilder()
                .setTopLeftCornerSize(0F)
                .setTopRightCornerSize(0F)
                .setBottomLeftCornerSize(cornerSize)
                .setBottomRightCornerSize(cornerSize)
                .build()

            recyclerView.apply {
                adapter = filterAdapter
                layoutManager = LinearLayoutManager(
                    context, RecyclerView.HORIZONTAL, false
                )
            }
            tabLayoutPackage.run {
                // Clearing first keeps tabs from doubling if setupViews runs again on a recreated
                // view.
                removeAllTabs()
                for (i in getFilterPacks().indices) {
                    val tab = newTab()
                    tab.text = getFilterPacks()[i].name
                    addTab(tab)
                }
            }
            // Linked positions are the pack indices 0 to n-1, in the same order the tabs were
            // added.
            TabRecyclerLinker(
                recyclerView,
                tabLayoutPackage,
                getFilterPacks().indices.toList()
            ).attach()
            filterNone.setOnClickListener {
                viewModel.selectFilter(FilterType.NOFILTER)
            }
        }

    }

    // The JVM name keeps it apart from the delegated filterPacks property's own getter.
    @JvmName("requireFilterPacks")
    fun getFilterPacks(): ArrayList<BeldeVoFilterModel> {
        return filterPacks
    }
}
