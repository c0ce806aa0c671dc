/*
 * Runs the adjust panel, where seven buttons choose which adjustment one shared slider edits. The
 * chosen button is held in currentAdjust. Picking a button loads that adjustment's stored value
 * into the slider and moves the visible indicator. When a slider touch ends, the rounded value is
 * written to the view model for the chosen adjustment only. Each emission of adjustValues dims or
 * restores the reset button. setupViews must run before any other member that reads currentAdjust.
 */
package app.ui.editor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.ext.collectWithViewModel
import app.favorites.MenuClickListener
import app.formatter.SliderLabelFormatter
import app.style.SliderChangeListener
import app.viewbinding.FragmentEditAdjustBinding
import app.viewbinding.ItemSelectionBinding
import app.viewmodel.EditImageViewModel
import com.alroren.epicreel.storymaker.R
import com.google.android.material.slider.Slider
import ui.BaseFragment
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.roundToInt

class EditAdjustFragment : BaseFragment<FragmentEditAdjustBinding>() {

    /**
     * Scoped to the activity, so other fragments of the same activity share this
     * EditImageViewModel and see its adjust values.
     */
    val viewModel by activityViewModels<EditImageViewModel>()


    private data class AdjustItem(
        val buttonBinding: ItemSelectionBinding,
        val drawableId: Int,
        val name: String
    )

    /**
     * Set in setupViews because binding only exists once the view is created (and is new with
     * each view); the first touch after setup sees brightness as the selected adjustment.
     */
    private lateinit var currentAdjust: AtomicReference<ItemSelectionBinding>
    /**
     * Rebuilt on every read from the current binding, so it must only be used while the view
     * exists.
     */
    private val adjustItems
        get() = listOf(
            AdjustItem(binding.buttonBrightness, R.drawable.ic_brightness, getString(R.string.brightness)),
            AdjustItem(binding.buttonContrast,   R.drawable.ic_contrast,   getString(R.string.contrast)),
            AdjustItem(binding.buttonHue,       R.drawable.ic_hue,        getString(R.string.hue)),
            AdjustItem(binding.buttonTone,       R.drawable.ic_tone,       getString(R.string.tone)),
            AdjustItem(binding.buttonWarmth,     R.drawable.ic_warmth,     getString(R.string.warmth)),
            AdjustItem(binding.buttonFade,       R.drawable.ic_fade,       getString(R.string.fade)),
            AdjustItem(binding.buttonVignette,  R.drawable.ic_vignette,   getString(R.string.vignette))
        )

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEditAdjustBinding {

        return FragmentEditAdjustBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        currentAdjust = AtomicReference(binding.buttonBrightness)
        // Every emission of adjustValues re-checks the reset button's dimming.
        collectWithViewModel {
            viewModel.adjustValues.collect {
                updateResetAlpha()
            }
        }

        binding.slider.setLabelFormatter(SliderLabelFormatter)
        binding.slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}
            // This listener sends the value to the view model once per gesture, at touch end, not
            // on every step of a drag.
            override fun onStopTrackingTouch(slider: Slider) {

                // The float is rounded to the nearest Int, so 42.6 becomes 43 before reaching the
                // view model.
                val value = binding.slider.value.roundToInt()

                // There is no else branch, so a selection matching none of the seven buttons
                // updates nothing.
                when (currentAdjust.get()) {
                    binding.buttonBrightness -> viewModel.updateAdjust(brightness = value)
                    binding.buttonContrast -> viewModel.updateAdjust(contrast = value)
                    binding.buttonHue -> viewModel.updateAdjust(hue = value)
                    binding.buttonTone -> viewModel.updateAdjust(tone = value)
                    binding.buttonWarmth -> viewModel.updateAdjust(warmth = value)
                    binding.buttonFade -> viewModel.updateAdjust(fade = value)
                    binding.buttonVignette -> viewModel.updateAdjust(vignette = value)
                }
            }
        })

        binding.slider.addOnChangeListener(SliderChangeListener(this, 1))

        adjustItems.forEach { item ->
            item.buttonBinding.icon.setImageResource(item.drawableId)
            item.buttonBinding.name.text = item.name
            item.buttonBinding.root.setOnClickListener {
                // Selection is stored first so that syncSliderValue and updateSelectedIndicators
                // read the newly chosen adjustment.
                currentAdjust.set(item.buttonBinding)
                syncSliderValue()
                updateSelectedIndicators()
            }
        }

        binding.buttonReset.setOnClickListener(MenuClickListener(this, 1))

        // The first display shows brightness selected, with the slider at its stored value.
        updateSelectedIndicators()
        updateResetAlpha()
        syncSliderValue()
    }

    /**
     * Values are paired with defaultAdjustValues by index, so both lists must share the same
     * order. An empty list counts as unchanged.
     */
    private fun updateResetAlpha() {
        // True when any value differs from its default, so the reset button is shown fully opaque
        // only when there is something to reset.
        val isChanged = viewModel.adjustValues
            .value
            .mapIndexed { i, o -> o != viewModel.defaultAdjustValues[i] }
            .any { it }

        // Unchanged values give alpha 0.5; a single value off its default gives 1.
        binding.buttonReset.alpha = if (isChanged) 1F else .5F
    }

    fun syncSliderValue() {
        // The else value of 50 is used only if currentAdjust holds a binding that is none of the
        // seven buttons.
        binding.slider.value = when (currentAdjust.get()) {
            binding.buttonBrightness -> viewModel.brightnessValue()
            binding.buttonContrast -> viewModel.contrastValue()
            binding.buttonHue -> viewModel.hueValue()
            binding.buttonTone -> viewModel.toneValue()
            binding.buttonWarmth -> viewModel.warmthValue()
            binding.buttonFade -> viewModel.fadeValue()
            binding.buttonVignette -> viewModel.vignetteValue()
            else -> 50F
        }
    }

    private fun updateSelectedIndicators() {
        adjustItems.forEach {
            val indicator = it.buttonBinding.viewSelected
            // When currentAdjust is one of the buttons, exactly one indicator is visible and the
            // other six are hidden.
            indicator.visibility = if (it.buttonBinding == currentAdjust.get()) View.VISIBLE else View.GONE
        }
    }

    companion object {
        const val REQUEST_CODE_NONE = 0
    }
}
