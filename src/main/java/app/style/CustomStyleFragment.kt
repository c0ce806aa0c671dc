/*
 * A Fragment that edits the style of the current text sticker. A horizontal category list picks
 * one of four titles: colour, border, background or shadow. That choice decides which opacity or
 * width slider layout is visible and which sticker colour is matched in the colour list. Slider
 * and colour values come from viewModel.currentSticker(), with fixed defaults when it returns
 * null. Emissions from styleFlow and changeCounter call back into selectCategory,
 * updateSliderValues and updateGroupVisibility. All three read the category title kept in
 * selectedCategory.
 */
package app.style

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.fonts.CategoryAdapter
import app.ui.fonts.ColorAdapter
import app.data.ColorRepository
import app.ext.collectWithViewModel
import app.models.StickerItem
import app.viewbinding.CustomStyleBinding
import app.viewmodel.EditorViewModel
import com.alroren.epicreel.storymaker.R
import com.bs.tech.hsticker.text.ColorItem
import com.bs.tech.hsticker.text.NoneColorItem
import com.google.android.material.slider.Slider
import java.util.Arrays
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.roundToInt
import ui.BaseFragment
import ui.SelectableAdapter.Companion.PAYLOAD_VIEW_SELECTED

class CustomStyleFragment : BaseFragment<CustomStyleBinding>() {

    companion object {
        /**
         * Serves as the starting value of changeCount and as the position of the first category,
         * which is selected when the names load and whenever the style changes.
         */
        const val DUMMY_INDEX = 0
    }

    /**
     * The last style seen from styleFlow, kept so that an emission equal to it does not reset the
     * category selection.
     */
    var style: StickerItem? = null

    /**
     * The last changeCounter value seen, kept so that only a different value refreshes the sliders
     * and colour selection.
     */
    var changeCount = DUMMY_INDEX

    /**
     * Alpha is on a 0..255 scale; updateSliderValues turns it into a percent, so 255 shows as 100.
     */
    val defaultOpacity = 255

    /**
     * In pixels-as-slider-units; 3 falls inside the border slider's 1..30 range, so no clamping is
     * needed for a sticker-less start.
     */
    val defaultBorderWidth = 3

    val defaultBackgroundOpacity = 255

    /**
     * Falls inside the shadow slider's 1..30 range.
     */
    val defaultShadowBlur = 5

    /**
     * Falls inside the offset sliders' -15..15 range, as does defaultOffsetY.
     */
    val defaultOffsetX = 5

    val defaultOffsetY = 5

    val viewModel: EditorViewModel by activityViewModels()

    /**
     * The property viewModel already compiles to a JVM getter named getViewModel, so this function
     * needs a different JVM name to avoid a signature clash.
     */
    @JvmName("requireEditorViewModel")
    fun getViewModel(): EditorViewModel = viewModel

    /**
     * Holds the title of the selected category and starts empty; each is*Selected method compares
     * it with a localized string, so before any selection updateGroupVisibility changes nothing.
     */
    val selectedCategory = AtomicReference("")

    /**
     * The category titles, filled only on the UI thread in setupViews and handed to
     * categoryAdapter.
     */
    val categoryNames = arrayListOf<String>()

    /**
     * Created on first use, which is the recycler setup in setupViews or an earlier selectCategory
     * call.
     */
    val categoryAdapter: CategoryAdapter by lazy {
        CategoryAdapter(this, categoryNames, CategorySelectCallback(this))
    }

    /**
     * Positions in this list are the positions that selectColorItem returns and passes to
     * colorAdapter.
     */
    val colorItems: ArrayList<ColorItem> by lazy { ColorRepository.Holder.instance.colorItems }

    val colorAdapter: ColorAdapter by lazy {
        ColorAdapter(this, colorItems, ColorSelectCallback(this))
    }

    /**
     * Some views are looked up only so a layout without them fails here; they are not kept in the
     * binding. The root must be a LinearLayout or the cast throws.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CustomStyleBinding {
        val view = inflater.inflate(R.layout.fragment_custom_style, container, false)
        // Every view of the layout must be present; the first missing one is reported by its resource name
        fun <T : View> findRequired(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val groupSliderBackground = findRequired<Group>(R.id.groupSliderBackground)
        val groupSliderBorder = findRequired<Group>(R.id.groupSliderBorder)
        findRequired<Group>(R.id.groupSliderColor)
        val groupSliderShadow = findRequired<Group>(R.id.groupSliderShadow)
        val layoutOpacityBackground = findRequired<ConstraintLayout>(R.id.layoutOpacityBackground)
        val layoutOpacityBorder = findRequired<ConstraintLayout>(R.id.layoutOpacityBorder)
        val layoutOpacityColor = findRequired<ConstraintLayout>(R.id.layoutOpacityColor)
        val layoutOpacityShadow = findRequired<ConstraintLayout>(R.id.layoutOpacityShadow)
        findRequired<LinearLayout>(R.id.layoutXY)
        val recyclerViewCategory = findRequired<RecyclerView>(R.id.recyclerViewCategory)
        val recyclerViewColor = findRequired<RecyclerView>(R.id.recyclerViewColor)
        val sliderOpacityBackground = findRequired<Slider>(R.id.sliderOpacityBackground)
        val sliderOpacityBorder = findRequired<Slider>(R.id.sliderOpacityBorder)
        val sliderOpacityColor = findRequired<Slider>(R.id.sliderOpacityColor)
        val sliderOpacityShadow = findRequired<Slider>(R.id.sliderOpacityShadow)
        val sliderX = findRequired<Slider>(R.id.sliderX)
        val sliderY = findRequired<Slider>(R.id.sliderY)
        findRequired<AppCompatImageView>(R.id.textABorder)
        findRequired<AppCompatImageView>(R.id.textAShadow)
        findRequired<TextView>(R.id.textOpacityBackground)
        findRequired<TextView>(R.id.textOpacityColor)
        return CustomStyleBinding(
            view as LinearLayout,
            groupSliderBackground,
            groupSliderBorder,
            groupSliderShadow,
            layoutOpacityBackground,
            layoutOpacityBorder,
            layoutOpacityColor,
            layoutOpacityShadow,
            recyclerViewCategory,
            recyclerViewColor,
            sliderOpacityBackground,
            sliderOpacityBorder,
            sliderOpacityColor,
            sliderOpacityShadow,
            sliderX,
            sliderY
        )
    }

    /**
     * The current flow values are read before collecting, so an emission equal to them is skipped
     * instead of resetting the category or redrawing.
     */
    override fun setupViews() {
        style = viewModel.styleFlow.value
        changeCount = viewModel.changeCounter.value
        collectWithViewModel(this) {
            viewModel.styleFlow.collect { style ->
                if (this@CustomStyleFragment.style != style) {
                    this@CustomStyleFragment.style = style
                    // A new style resets the view to the first category; before the names load the
                    // list is empty and this does nothing.
                    selectCategory(categoryNames, DUMMY_INDEX)
                }
            }
        }
        collectWithViewModel(this) {
            viewModel.changeCounter.collect { changeCount ->
                if (this@CustomStyleFragment.changeCount != changeCount) {
                    this@CustomStyleFragment.changeCount = changeCount
                    // Sliders are refreshed before the colour list, as in selectCategory.
                    updateSliderValues()
                    updateGroupVisibility()
                }
            }
        }
        // The fill opacity slider works in percent, 20..100, whole steps; updateSliderValues
        // converts the sticker alpha into this range.
        binding.sliderOpacityColor.apply {
            valueFrom = 20f
            valueTo = 100f
            stepSize = 1f
            // Removing earlier listeners first keeps a repeated setupViews from attaching a second
            // listener to the same slider.
            clearOnChangeListeners()
            addOnChangeListener(ColorOpacityChangeListener(this@CustomStyleFragment))
        }
        binding.sliderOpacityBorder.apply {
            // The border slider holds a stroke width, not an opacity, despite the view name.
            valueFrom = 1f
            valueTo = 30f
            stepSize = 1f
            clearOnChangeListeners()
            addOnChangeListener(BorderWidthChangeListener(this@CustomStyleFragment))
        }
        binding.sliderOpacityBackground.apply {
            valueFrom = 20f
            valueTo = 100f
            stepSize = 1f
            clearOnChangeListeners()
            addOnChangeListener(BackgroundOpacityChangeListener(this@CustomStyleFragment))
        }
        binding.sliderOpacityShadow.apply {
            // The shadow slider holds a blur radius in 1..30.
            valueFrom = 1f
            valueTo = 30f
            stepSize = 1f
            clearOnChangeListeners()
            addOnChangeListener(SliderChangeListener(this@CustomStyleFragment, 0))
        }
        // The four sliders start inside their ranges (a slider drawn below valueFrom throws).
        updateSliderValues()
        binding.sliderX.apply {
            // Offsets run from -15 to 15 in whole steps; updateSliderValues clamps the sticker's
            // shadowDx into this range.
            valueFrom = -15f
            valueTo = 15f
            // The offset sliders start from the current sticker, or 5 when there is none;
            // updateSliderValues refreshes them when another sticker is selected.
            value = (viewModel.currentSticker()?.shadowDx ?: defaultOffsetX).toFloat()
            stepSize = 1f
            clearOnChangeListeners()
            addOnChangeListener(OffsetXChangeListener(this@CustomStyleFragment))
        }
        binding.sliderY.apply {
            valueFrom = -15f
            valueTo = 15f
            value = (viewModel.currentSticker()?.shadowDy ?: defaultOffsetY).toFloat()
            stepSize = 1f
            clearOnChangeListeners()
            addOnChangeListener(OffsetYChangeListener(this@CustomStyleFragment))
        }
        binding.recyclerViewCategory.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = categoryAdapter
        }
        binding.recyclerViewColor.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = colorAdapter
        }
        // The category names are loaded off the main thread, but the list that the adapter shows,
        // the first selection and the adapter refresh are set on the UI thread. Until then,
        // categoryNames is empty and selectCategory does nothing.
        Executors.newCachedThreadPool().execute {
            // With no context the task ends and no categories are ever loaded.
            val names = (context ?: return@execute).resources.getStringArray(R.array.arrayStringSticker).toCollection(ArrayList())
            // If the fragment is detached or its view is gone before loading ends, the first
            // category is never selected.
            activity?.runOnUiThread {
                // A destroyed view means binding can no longer be used, so nothing is touched.
                if (view == null) return@runOnUiThread
                categoryNames.clear()
                categoryNames.addAll(names)
                selectCategory(categoryNames, DUMMY_INDEX)
                // The adapter is told of the new items after the first category is selected.
                categoryAdapter.notifyDataSetChanged()
            }
        }
    }

    /** The category list's click: shows the sliders and colours of the chosen category. */
    fun onSelectCategory(list: List<String>, position: Int) = selectCategory(list, position)

    /**
     * An out-of-range position, including any position while the list is empty, leaves the
     * selection and views as they were. For position 0 with titles loaded, the first title is
     * stored and the sliders and colours follow it.
     */
    fun selectCategory(list: List<String>, position: Int) {
        list.getOrNull(position)?.let { categoryTitle ->
            selectedCategory.set(categoryTitle)
            categoryAdapter.setSelected(position, PAYLOAD_VIEW_SELECTED)
            updateSliderValues()
            updateGroupVisibility()
        }
    }

    /**
     * A null colour selects a fallback and returns -1. The fallback is the first non-None item in
     * the colour category and the None item otherwise. A non-null colour is matched by the
     * contents of its colors array. It returns the matching position, or -1 when nothing matches,
     * since indexOfFirst gives -1 and fails the range check.
     */
    fun selectColorItem(colorItem: ColorItem?): Int {
        if (colorItem == null) {
            // If no item matches, this is -1 and that value is passed to setSelected.
            val colorItemPosition = colorItems.indexOfFirst {
                if (isColorSelected()) it !is NoneColorItem
                else it is NoneColorItem
            }
            colorAdapter.setSelected(colorItemPosition)
            return -1
        } else {
            val colorItemPosition = colorItems.indexOfFirst {
                Arrays.equals(it.colors, colorItem.colors)
            }
            if (colorItemPosition in 0 until colorAdapter.itemCount) {
                colorAdapter.setSelected(colorItemPosition, PAYLOAD_VIEW_SELECTED)
                binding.recyclerViewColor.scrollToPosition(colorItemPosition)
                return colorItemPosition
            }
        }
        return -1
    }

    /**
     * In the colour category, None is disabled and no slider group is toggled here. In the other
     * three, None is enabled, and the matching slider group shows only for positions 1 and up. For
     * example, a stroke colour found at position 4 shows the border group, while a null stroke
     * colour returns -1 and hides it; position 0 hides it too.
     */
    fun updateGroupVisibility() {
        if (isColorSelected()) {
            colorAdapter.setNoneEnabled(false)
            // Redraws the None item so its enabled state is shown.
            colorAdapter.notifyItemChanged(colorItems.indexOfFirst { it is NoneColorItem })
            selectColorItem(viewModel.currentSticker()?.fillColor)
        } else if (isBorderSelected()) {
            colorAdapter.setNoneEnabled(true)
            colorAdapter.notifyItemChanged(colorItems.indexOfFirst { it is NoneColorItem })
            selectColorItem(viewModel.currentSticker()?.strokeColor).also { position ->
                binding.groupSliderBorder.visibility = if (position in 1 until colorItems.size) View.VISIBLE else View.GONE
            }
        } else if (isBackgroundSelected()) {
            colorAdapter.setNoneEnabled(true)
            colorAdapter.notifyItemChanged(colorItems.indexOfFirst { it is NoneColorItem })
            selectColorItem(viewModel.currentSticker()?.backgroundColor).also { position ->
                binding.groupSliderBackground.visibility = if (position in 1 until colorItems.size) View.VISIBLE else View.GONE
            }
        } else if (isShadowSelected()) {
            colorAdapter.setNoneEnabled(true)
            colorAdapter.notifyItemChanged(colorItems.indexOfFirst { it is NoneColorItem })
            selectColorItem(viewModel.currentSticker()?.shadowColor).also { position ->
                binding.groupSliderShadow.visibility = if (position in 1 until colorItems.size) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Shows only the layout of the selected category, then loads every slider from the current
     * sticker, clamping each value into its slider's range. For example, alpha 128 gives
     * 128/255*100 = 50.2, rounded to 50. Alpha 25 gives 9.8, rounded to 10 and raised to 20, and a
     * stroke width of 40 is lowered to 30.
     */
    fun updateSliderValues() {
        binding.layoutOpacityColor.apply {
            visibility = if (isColorSelected()) View.VISIBLE else View.GONE
        }
        binding.layoutOpacityBorder.apply {
            visibility = if (isBorderSelected()) View.VISIBLE else View.GONE
        }
        binding.layoutOpacityBackground.apply {
            visibility = if (isBackgroundSelected()) View.VISIBLE else View.GONE
        }
        binding.layoutOpacityShadow.apply {
            visibility = if (isShadowSelected()) View.VISIBLE else View.GONE
        }
        val alpha = viewModel.currentSticker()?.alpha ?: defaultOpacity
        binding.sliderOpacityColor.apply {
            value = (alpha.toFloat() / 255f * 100f).roundToInt().toFloat().coerceIn(valueFrom, valueTo)
        }
        binding.sliderOpacityBorder.apply {
            value = (viewModel.currentSticker()?.strokeWidth ?: defaultBorderWidth).toFloat().coerceIn(valueFrom, valueTo)
        }
        binding.sliderOpacityBackground.apply {
            // Same 0..255 to percent conversion as the fill opacity, clamped to 20..100. With no
            // sticker, it falls back to defaultBackgroundOpacity (255), so the slider shows 100.
            val backgroundAlpha = viewModel.currentSticker()?.backgroundAlpha ?: defaultBackgroundOpacity
            value = (backgroundAlpha.toFloat() / 255f * 100f).roundToInt().toFloat().coerceIn(valueFrom, valueTo)
        }
        binding.sliderOpacityShadow.apply {
            value = (viewModel.currentSticker()?.shadowRadius ?: defaultShadowBlur).toFloat().coerceIn(valueFrom, valueTo)
        }
        // For example, a shadowDx of 20 is shown as 15 and -20 as -15; the sticker itself is not
        // changed here.
        binding.sliderX.value = (viewModel.currentSticker()?.shadowDx ?: defaultOffsetX).toFloat().coerceIn(binding.sliderX.valueFrom, binding.sliderX.valueTo)
        binding.sliderY.value = (viewModel.currentSticker()?.shadowDy ?: defaultOffsetY).toFloat().coerceIn(binding.sliderY.valueFrom, binding.sliderY.valueTo)
    }

    /**
     * getString needs the fragment attached to a context and throws otherwise, so these checks are
     * only valid while attached.
     */
    fun isBackgroundSelected() = selectedCategory.get() == getString(R.string.text_sticker_background)

    fun isBorderSelected() = selectedCategory.get() == getString(R.string.text_sticker_border)

    fun isColorSelected() = selectedCategory.get() == getString(R.string.text_sticker_color)

    fun isShadowSelected() = selectedCategory.get() == getString(R.string.text_sticker_shadow)
}
