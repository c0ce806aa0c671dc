/*
 * Shows three scale-mode buttons and keeps them in step with the activity-scoped EditorViewModel.
 * Each click calls setScaleMode, and the scaleMode flow, collected through
 * ScaleSelectionCollector, marks the matching button selected. Because the view model is shared
 * with the activity, every screen observing scaleMode sees the same choice.
 */
package app.ui.editor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.ext.collectWithViewModel
import app.models.ScaleMode
import app.viewbinding.EditorScaleBinding
import ui.BaseFragment
import app.viewmodel.EditorViewModel

class EditorScaleFragment : BaseFragment<ViewBinding>() {

    private val viewModel by activityViewModels<EditorViewModel>()
    /**
     * The lazy list captures the buttons on first access, so it must not be read before the
     * binding is inflated.
     */
    val scaleLayouts by lazy { listOf(scaleBinding.buttonScaleCenterCrop, scaleBinding.buttonScaleDefault, scaleBinding.buttonScaleFitXY) }

    val scaleBinding: EditorScaleBinding
        get() = binding as EditorScaleBinding

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = EditorScaleBinding.inflate(inflater, container, false)
    override fun setupViews() {
        collectWithViewModel { 
            viewModel.scaleMode.collect(ScaleSelectionCollector(this@EditorScaleFragment))
        }

        scaleBinding.buttonScaleCenterCrop.setOnClickListener { viewModel.setScaleMode(ScaleMode.CENTER_CROP) }
        scaleBinding.buttonScaleDefault.setOnClickListener { viewModel.setScaleMode(ScaleMode.CENTER_INSIDE) }
        scaleBinding.buttonScaleFitXY.setOnClickListener { viewModel.setScaleMode(ScaleMode.FIT_XY) }
    }

}
