package app.formatter

import com.google.android.material.slider.LabelFormatter
import kotlin.math.roundToInt

/** Slider labels as whole numbers (the adjust values run 0..100). */
object SliderLabelFormatter : LabelFormatter {
    /**
     * Rounds halves up, so 49.5 shows as 50.
     */
    override fun getFormattedValue(value: Float): String = value.roundToInt().toString()
}
