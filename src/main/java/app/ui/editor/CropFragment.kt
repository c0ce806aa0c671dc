/*
 * Shows a horizontal list of crop ratios and wires the mirror and rotate buttons, all tied to the
 * activity-scoped EditImageViewModel. The ratio list and its adapter are built on first use, so
 * getString runs only once the fragment is attached. setupViews first stores the first ratio in
 * the view model and only then attaches the adapter, so the view model holds a ratio before any
 * row is shown.
 */
package app.ui.editor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alroren.epicreel.storymaker.R
import app.models.CropRatio
import app.favorites.BackButtonListener
import app.favorites.ExploreClickListener
import app.story.adapter.CropAdapter
import ui.BaseFragment
import app.viewbinding.CropBinding
import app.viewmodel.EditImageViewModel

class CropFragment : BaseFragment<CropBinding>() {

    /**
     * Scoped to the activity's ViewModelStore, so sibling fragments of the same activity get this
     * same EditImageViewModel instance.
     */
    private val viewModel: EditImageViewModel by createViewModelLazy(
        EditImageViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Only the first entry has an empty second value; setupViews pushes that entry as the starting
     * selection.
     */
    private val ratioItems by lazyFast {
        arrayListOf(
            CropRatio(getString(R.string.custom), "", 1),
            CropRatio("1:1", "1:1", 2),
            CropRatio("9:16", "9:16", 4),
            CropRatio("16:9", "16:9", 3),
            CropRatio("3:4", "3:4", 4),
            CropRatio("4:3", "4:3", 3)
        )
    }

    val ratioAdapter by lazyFast {

        CropAdapter(
            this, getViewModel(),
            ratioItems,
            CropRatioSelectFunction(this)
        )
    }
    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): CropBinding {
        return CropBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // Runs on every setupViews call, so any ratio chosen earlier in the same activity is reset
        // to the first entry.
        getViewModel().setCropRatio(ratioItems.first())

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(
                context, RecyclerView.HORIZONTAL, false
            )
            adapter = ratioAdapter
        }

        binding.buttonMirror.setOnClickListener(ExploreClickListener(this, 4))
        binding.buttonRotate.setOnClickListener(BackButtonListener(this, 3))
    }

    // The JVM name keeps it apart from the delegated viewModel property's own getter.
    @JvmName("requireViewModel")
    fun getViewModel(): EditImageViewModel {
        return viewModel
    }
}
