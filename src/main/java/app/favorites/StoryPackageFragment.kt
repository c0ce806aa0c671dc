/*
 * Shows one story package, picked by the position stored in the fragment arguments. It displays
 * the package name, fills a two-column grid with its stories, shows an empty group when it has
 * none, and logs a screen event with the name and story count. setupViews and onViewReady each
 * look up the same package by the same argument key. Ad-related views are re-toggled whenever a
 * shared view model flow emits.
 */
package app.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.StoryAdapter
import app.clicks.DismissClickListener
import app.data.StoryRepository
import app.ext.collectWithViewModel
import app.promo.TaggedClickListener
import app.viewbinding.FragmentStoryPackageBinding
import app.viewmodels.AlbumViewModel
import app.viewmodels.CrownViewModel
import com.alroren.storymaker.MyApplication
import com.alroren.storymaker.models.Story
import ui.BaseFragment

open class StoryPackageFragment : BaseFragment<FragmentStoryPackageBinding>() {
    companion object {
        const val initialIndex = 0
    }

    /**
     * Both view models come from the host activity, so sibling fragments share the same instances.
     */
    private val packageViewModel: CrownViewModel by activityViewModels()
    val adsViewModel: AlbumViewModel by activityViewModels()

    /**
     * Lazy delays reading stories until first use; stories is declared below, so an eager
     * initializer would see it still null.
     */
    val adapter by lazy {
        StoryAdapter(this, stories, StoryGridCellSizer(this), StoryItemCallback(this))
    }
    /**
     * Cleared and refilled in place rather than reassigned, so the reference handed to the adapter
     * stays the same.
     */
    val stories = arrayListOf<Story>()

    final override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStoryPackageBinding {
        return FragmentStoryPackageBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // The emitted value is ignored; visibility is read from adGate on each emission, hiding
        // the banner container and crown button while an ad shows.
        collectWithViewModel {
            packageViewModel.adStateFlow.collect {
                (binding as FragmentStoryPackageBinding).adsContainer.isVisible = !MyApplication.adGate.isAdShowing()
                (binding as FragmentStoryPackageBinding).buttonCrown.isVisible = MyApplication.adGate.isAdShowing().not()
            }
        }

        arguments?.run {
            // getInt returns 0 when the key is missing, so an absent argument selects the first
            // package.
            val position = getInt("KEY_POSITION")
            // getOrNull yields null for an out-of-range position, e.g. 5 with three packages,
            // leaving the screen unfilled.
            val storyPackage = StoryRepository.data.storyPackages.getOrNull(position)
            if (storyPackage != null) {
                (binding as FragmentStoryPackageBinding).name.text = storyPackage.name
                stories.clear()
                stories.addAll(storyPackage.storyList)
                (binding as FragmentStoryPackageBinding).recyclerView.apply {
                    layoutManager = GridLayoutManager(
                        context,
                        2,
                    )
                    // The qualifier is needed because inside apply, adapter refers to the
                    // RecyclerView's own property.
                    adapter = this@StoryPackageFragment.adapter
                }
                // The empty group is only ever shown here, never hidden again.
                if (stories.isEmpty()) { (binding as FragmentStoryPackageBinding).groupEmpty.isVisible = true }
            }
        }
        (binding as FragmentStoryPackageBinding).buttonBack.setOnClickListener(DismissClickListener(this, 4))
        (binding as FragmentStoryPackageBinding).buttonCrown.setOnClickListener(TaggedClickListener(this, 5))
        loadBanner((binding as FragmentStoryPackageBinding).adsContainer)
    }

    final override fun onViewReady() {
        arguments?.run {
            val position = getInt("KEY_POSITION")
            val storyModel = StoryRepository.data.storyPackages.getOrNull(position)
            storyModel?.let {
                val params = Bundle().apply {
                    putString("name", storyModel.name)
                    // The count is sent as text, e.g. twelve stories gives "12".
                    putString("num_item", "${it.storyList.size}")
                }
                logEvent("screen_package_detail", params)
            }
        }
    }
}
