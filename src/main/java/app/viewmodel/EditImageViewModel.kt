package app.viewmodel

import androidx.lifecycle.ViewModel
import app.models.CropRatio
import filter.FilterType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Activity-scoped state of the image editor: the image being edited, its filter, crop ratio and
 * the adjustment values (0..100; 50 leaves the picture as it is, and 0 the vignette, whose
 * radius falls as the value grows).
 */
class EditImageViewModel : ViewModel() {

    /** Path of the image opened in the image editor. */
    val imagePath = MutableStateFlow<String?>(null)

    val filterTypeFlow = MutableStateFlow(FilterType.NOFILTER)
    val selectedFilter: StateFlow<FilterType> get() = filterTypeFlow
    /**
     * selectedFilter and filterType are read-only names for filterTypeFlow. They always carry the
     * same value.
     */
    val filterType: StateFlow<FilterType> get() = filterTypeFlow

    fun setFilter(type: FilterType) {
        filterTypeFlow.value = type
    }

    /**
     * Second name for setFilter.
     */
    fun selectFilter(type: FilterType) = setFilter(type)

    val cropStateFlow = MutableStateFlow(CropRatio())
    val selectedCrop: StateFlow<CropRatio> get() = cropStateFlow
    /**
     * selectedCrop and cropState are read-only names for cropStateFlow.
     */
    val cropState: StateFlow<CropRatio> get() = cropStateFlow

    fun setCropRatio(ratio: CropRatio) {
        cropStateFlow.value = ratio
    }

    /** Neutral value of every adjustment, in the order of adjustValues. */
    val defaultAdjustValues: List<Int> = List(7) { if (it == 6) 0 else NEUTRAL }

    /** brightness, contrast, hue, tone, warmth, fade, vignette. */
    val adjustValues = MutableStateFlow(defaultAdjustValues)

    fun updateAdjust(
        brightness: Int? = null,
        contrast: Int? = null,
        hue: Int? = null,
        tone: Int? = null,
        warmth: Int? = null,
        fade: Int? = null,
        vignette: Int? = null
    ) {
        // The order must match adjustValues' indexes: 0 brightness through 6 vignette.
        val changes = listOf(brightness, contrast, hue, tone, warmth, fade, vignette)
        // A null argument keeps the old value. For example, updateAdjust(contrast = 70) turns
        // [50,50,50,50,50,50,0] into [50,70,50,50,50,50,0]. update retries on a concurrent write,
        // so no change is lost.
        adjustValues.update { values -> values.mapIndexed { i, old -> changes[i] ?: old } }
    }

    fun reset() {
        // Everything goes back to 50, except vignette, which goes back to 0.
        adjustValues.value = defaultAdjustValues
    }

    /**
     * Indexes follow adjustValues' order; index 6 is vignette.
     */
    fun getBrightness(): Int = adjustValues.value[0]
    fun getContrast(): Int = adjustValues.value[1]
    fun getHue(): Int = adjustValues.value[2]
    fun getVignette(): Int = adjustValues.value[6]

    /**
     * Saturation, sharpness and exposure have no control, so they stay at the values that leave
     * the picture as it is (saturation 1, sharpness 0, exposure 0 once mapped).
     */
    fun getSaturation(): Int = NEUTRAL
    fun getSharpness(): Int = 0
    fun getExposure(): Int = 0

    fun brightnessValue(): Float = adjustValues.value[0].toFloat()
    fun contrastValue(): Float = adjustValues.value[1].toFloat()
    fun hueValue(): Float = adjustValues.value[2].toFloat()
    fun toneValue(): Float = adjustValues.value[3].toFloat()
    fun warmthValue(): Float = adjustValues.value[4].toFloat()
    fun fadeValue(): Float = adjustValues.value[5].toFloat()
    fun vignetteValue(): Float = adjustValues.value[6].toFloat()

    private companion object {
        const val NEUTRAL = 50
    }
}
