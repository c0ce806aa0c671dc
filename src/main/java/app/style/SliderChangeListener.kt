/*
 * Routes slider changes by kind. Kind 0 writes the rounded value as the current sticker's font
 * size in CustomStyleFragment. Any other kind moves the value label and marker in
 * EditAdjustFragment. The target must be the fragment that matches the kind, or the cast fails.
 */
package app.style

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.slider.Slider
import app.ui.editor.EditAdjustFragment
import ui.BaseFragment
import app.viewbinding.FragmentEditAdjustBinding
import app.ext.updateProperties
import kotlin.math.roundToInt

class SliderChangeListener(
    val target: BaseFragment<*>,
    val kind: Int,
) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        when (kind) {
            0 -> {
                val frag = target as CustomStyleFragment
                // Only user drags update the sticker, so setting the value from code commits
                // nothing.
                if (fromUser) {
                    frag.getViewModel().currentSticker()?.updateProperties(fontSize = value.roundToInt())
                    frag.getViewModel().commitChange("")
                }
            }

            else -> {
                val frag = target as EditAdjustFragment
                // The value is rounded for display, so 42.6 shows as 43.
                frag.getBinding().adjustValue.text = value.roundToInt().toString()
                val params = frag.getBinding().stickAdjust.layoutParams as ConstraintLayout.LayoutParams
                // The marker's horizontal bias is the slider value divided by 100, so 50 becomes 0.5.
                params.horizontalBias = value / 100f
                // Reassigning layoutParams makes the view apply the new bias.
                frag.getBinding().stickAdjust.layoutParams = params
                frag.getBinding().adjustValue.invalidate()
            }
        }
    }
}
