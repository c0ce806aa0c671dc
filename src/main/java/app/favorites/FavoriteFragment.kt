/*
 * Shows the stored story package as a two-column grid of its stories, with an empty view when
 * there are none. Two collectors keep the screen current. Each emission of the album view model's
 * update count reloads the stories from the repository and refreshes the adapter. Each crown-state
 * emission shows or hides the crown button and banner container. The collectors, the initial fill
 * and the click listeners all share the inherited stories list and adapter.
 */
package app.favorites

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.clicks.MultiActionClickListener
import app.clicks.NavigationClickListener
import app.clicks.SettingsClickListener
import app.data.StoryRepository
import app.ext.launchWithLifecycle
import app.viewmodels.AlbumViewModel
import app.viewmodels.CrownViewModel
import com.alroren.storymaker.MyApplication

class FavoriteFragment : StoryPackageFragment() {
    private val favoriteViewModel : CrownViewModel by activityViewModels()
    private val listViewModel: AlbumViewModel by activityViewModels()
    /**
     * Fetched once on first use; the update collector asks the repository again, so reloads never
     * see this cached copy.
     */
    private val storyPackage by lazy {
        StoryRepository.getStoryPackage(requireContext())
    }

    override fun initView() {
        launchWithLifecycle(this) {
            favoriteViewModel.crownState.collect {
                // Both reads check the ad gate at each emission rather than the emitted value:
                // with an ad showing, the button and banner container are both gone; otherwise
                // both are visible.
                binding.buttonCrown.visibility =
                    if (!MyApplication.adGate.isAdShowing()) View.VISIBLE else View.GONE
                binding.adsContainer.visibility =
                    if (MyApplication.adGate.isAdShowing()) View.GONE else View.VISIBLE
            }
        }
        launchWithLifecycle(this) {
            listViewModel.updateCount.collect {
                // Clearing before adding makes the list mirror the repository exactly, with no
                // duplicated stories across reloads.
                stories.clear()
                stories.addAll(StoryRepository.getStoryPackage(requireContext()).storyList)
                // The empty view follows the list: shown when it empties, hidden when stories come
                // back.
                binding.layoutEmpty.visibility = if (stories.isEmpty()) View.VISIBLE else View.GONE
                // A full refresh is used because the whole list was replaced, not edited item by
                // item.
                adapter.notifyDataSetChanged()
            }
        }
        binding.textTitle.text = storyPackage.name
        stories.clear()
        stories.addAll(storyPackage.storyList)
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = this@FavoriteFragment.adapter
        }
        // Only ever shows the empty view here; hiding it again is left to the update collector.
        if (stories.isEmpty()) {
            binding.layoutEmpty.visibility = View.VISIBLE
        }
        binding.buttonAction.setOnClickListener(MultiActionClickListener(this, 2))
        binding.buttonNavigation.setOnClickListener(NavigationClickListener(this, 1))

        binding.buttonCrown.setOnClickListener(SettingsClickListener(this, 1))
        loadBanner(binding.adsContainer)
    }
}
