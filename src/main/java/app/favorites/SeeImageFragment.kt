/*
 * Shows one image full screen, loading the path held in the activity-wide AlbumViewModel with
 * Glide and hiding the progress bar once the load finishes either way. It also wires the back
 * button and shows or hides the banner area from the ad-free state.
 */
package app.favorites

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.clicks.DismissClickListener
import app.ext.collectWithViewModel
import app.images.ImageLoadListener
import app.viewbinding.FragmentSeeImageBinding
import app.viewmodels.AlbumViewModel
import app.viewmodels.CrownViewModel
import com.alroren.storymaker.MyApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import ui.BaseFragment

class SeeImageFragment : BaseFragment<ViewBinding>() {

    /**
     * Both view models are scoped to the activity, so values set elsewhere in the same activity,
     * such as the image path, are visible here.
     */
    private val storyViewModel: CrownViewModel by activityViewModels()
    private val imageViewModel: AlbumViewModel by activityViewModels()

    private val seeImageBinding: FragmentSeeImageBinding
        get() = binding as FragmentSeeImageBinding

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentSeeImageBinding.inflate(inflater)
    }

    override fun setupViews() {
        // show the banner area only while ads are enabled
        collectWithViewModel {
            // Each emission only triggers a fresh read of the ad gate; the emitted value itself is
            // not used.
            storyViewModel.adFreeState.collect {
                seeImageBinding.adsContainer.isVisible = !MyApplication.adGate.isAdFree()
            }
        }

        // With no context no load starts; imagePath is read once here, so a later change to it
        // does not reload the image.
        context?.let {
            Glide.with(it)
                .load(imageViewModel.imagePath.value)
                .priority(Priority.IMMEDIATE)
                .listener(object : ImageLoadListener<Drawable>() {
                    // Success and failure both hide the spinner, so it does not stay up after
                    // Glide reports either way.
                    override fun onFailed() {
                        seeImageBinding.progressBar.visibility = View.GONE
                    }

                    override fun onLoaded(resource: Any) {
                        seeImageBinding.progressBar.visibility = View.GONE
                    }
                })
                .into((binding as FragmentSeeImageBinding).image)
        }

        (binding as FragmentSeeImageBinding).btnBack.setOnClickListener(DismissClickListener(this, 4))

        loadBanner((binding as FragmentSeeImageBinding).adsContainer)
    }
}
