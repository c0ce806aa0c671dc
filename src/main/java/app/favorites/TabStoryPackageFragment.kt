/*
 * Shows one story package as a two-column grid for a tab position. The position and the remote
 * "layout_main_type" value choose either the repository's package or one of the asset packages.
 * The fragment fills a shared story list that the adapter reads. For the favourites package, it
 * reloads that list on each favoritesUpdated event from the activity-scoped view model. An
 * empty-state group is shown whenever the list is empty.
 */
package app.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.StoryAdapter
import app.clicks.EditorClickListener
import app.assets.AssetPackageManager
import config.RemoteConfigHelper
import app.data.StoryRepository
import app.ext.collectWithViewModel
import app.viewbinding.FragmentTabStoryPackageBinding
import app.viewmodels.AlbumViewModel
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.models.Story
import com.alroren.storymaker.models.StoryPackage
import ui.BaseFragment

class TabStoryPackageFragment : BaseFragment<FragmentTabStoryPackageBinding>() {

    val viewModel by activityViewModels<AlbumViewModel>()
    private val position: Int by lazy {
        // A missing argument gives -1, which matches no package, so the tab stays empty.
        arguments?.getInt(KEY_POSITION, -1) ?: -1
    }
    private val stories = ArrayList<Story>()
    private val adapter by lazy {
        StoryAdapter(this, stories, ::customBindHolder, TabStorySelectHandler(this))
    }
    private val storyPackage: StoryPackage? by lazy {
        // Fails early when the fragment is not attached
        requireContext()
        // If reading the remote value throws, the default of 1 is kept, which selects the
        // asset-package branch.
        var layoutType = 1
        try {
            layoutType = RemoteConfigHelper.getInstance()
                .getLong("layout_main_type").toInt()
        } catch (e: Exception) {
        }
        when (layoutType) {
            // theo custom
            0 -> {
                // In layout 0, position 0 is the repository package and the asset packages shift
                // by one. For example, position 2 reads asset index 1.
                if (position == 0) StoryRepository.getStoryPackage(requireContext())
                else AssetPackageManager.instance.getPackages().getOrNull(position - 1)
            }

            // theo asset
            else -> AssetPackageManager.instance.getPackages().getOrNull(position)
        }
    }
    private val showEmptyState: Boolean by lazy {
        // Fails early when the fragment is not attached
        requireContext()
        var layoutType = 1
        try {
            layoutType = RemoteConfigHelper.getInstance()
                .getLong("layout_main_type").toInt()
        } catch (e: Exception) {
        }
        // This is true only for the first tab in layout 0; it then keeps tvEmpty's text from the
        // layout instead of setting "nothing here".
        layoutType == 0 && position == 0
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTabStoryPackageBinding {
        return FragmentTabStoryPackageBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        if (!showEmptyState) {
            binding.tvEmpty.text = getString(R.string.nothing_here)
        }
        binding.btnExplore.setOnClickListener(EditorClickListener(this, 5))
        stories.clear()
        // The list is mutated in place because the adapter holds this same ArrayList; a null
        // package leaves it empty.
        stories += storyPackage?.stories ?: emptyList()
        updateEmptyState()
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = this@TabStoryPackageFragment.adapter
        }

        // Only the package whose name equals the localized favourite string listens for updates,
        // and each event reloads it from the repository.
        if (storyPackage?.name == getString(R.string.favorite)) {
            collectWithViewModel {
                viewModel.favoritesUpdated.collect {
                    stories.clear()
                    stories += StoryRepository.getStoryPackage(requireContext()).stories
                    updateEmptyState()
                    // The adapter keeps its own count, so the count must be updated before
                    // notifyDataSetChanged or the grid shows the old number of items.
                    adapter.count = stories.size
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * This is passed to StoryAdapter; it makes each item fill its grid cell's width, and it sets
     * the thumbnail to full width with a height of 0.
     */
    private fun customBindHolder(holder: StoryAdapter.ViewHolder) {
        holder.binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        holder.binding.storyThumb.updateLayoutParams<ViewGroup.LayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = 0
        }
    }

    private fun updateEmptyState() {
        binding.groupEmpty.visibility = if (stories.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        private const val KEY_POSITION = "KEY_POSITION"
    }
}
