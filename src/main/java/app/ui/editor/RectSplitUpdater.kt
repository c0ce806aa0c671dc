/*
 * A Runnable that slides the rectSplit view horizontally to show an export percentage, then passes
 * the rounded value to the fragment's progress display.
 */
package app.ui.editor

import androidx.constraintlayout.widget.ConstraintLayout
import app.viewbinding.ExportVideoBinding
import kotlin.math.roundToInt

class RectSplitUpdater(
    private val fragment: ExportVideoFragment,
    private val percent: Float
) : Runnable {
    override fun run() {
        val binding = fragment.binding
        val layoutParams = binding.rectSplit.layoutParams
        if (layoutParams != null) {
            val constraintLayoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // Bias runs from 0 to 1, so a percent such as 37.6 becomes 0.376, and the progress
                // shows 38.
                horizontalBias = percent / 100
            }
            binding.rectSplit.layoutParams = constraintLayoutParams
            binding.rectSplit.invalidate()

            // Update the progress display with the rounded percentage value
            fragment.updateProgress(percent.roundToInt())
            return
        }

        // Reached only when the view has no layout params.
        throw NullPointerException(
            "null cannot be cast to non-null type androidx.constraintlayout.widget.ConstraintLayout.LayoutParams"
        )
    }
}
