/*
 * Shows text-art presets in two lists: a horizontal strip of categories (secondList) and a
 * three-column grid (firstList) of the arts in the chosen category. Tapping an art copies its
 * font, fill gradient or pattern, label frame, stroke, shadow and blur onto the current text
 * sticker from the activity-scoped EditorViewModel, then records the change. The fragment also
 * collects the view model's sticker state, so that when another sticker is selected the grid and
 * category strip move to that sticker's art. The categories and listTextArts lists are shared by
 * reference with their adapters, so every change to them must be followed by a notify call.
 */
package app.style

import android.graphics.Color
import android.graphics.Typeface
import android.text.Layout
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL
import app.models.StickerItem
import app.ui.fonts.ArtAdapter
import app.ui.fonts.CategoryAdapter
import app.viewmodel.EditorViewModel
import com.bs.tech.hsticker.text.CategoriesTextArt
import com.bs.tech.hsticker.text.ColorItem
import com.bs.tech.hsticker.text.LabelItem
import com.bs.tech.hsticker.text.ListTextArt
import com.bs.tech.hsticker.text.NoneColorItem
import com.bs.tech.hsticker.text.NoneTextArt
import app.data.ColorRepository
import shader.GradientShaders
import sticker.TextSticker
import ui.BaseFragment
import app.viewbinding.DualListBinding
import app.ext.collectWithViewModel
import app.ext.loadImage
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.update
import ui.SelectableAdapter.Companion.PAYLOAD_VIEW_SELECTED

class TextEffectsFragment : BaseFragment<DualListBinding>() {

    /**
     * Scoped to the activity, so this fragment sees the same sticker state and change history as
     * the rest of the editor.
     */
    val viewModel: EditorViewModel by activityViewModels()

    /**
     * The last sticker state this fragment acted on; each emission is compared with it so that an
     * unchanged state does not move the selection again.
     */
    private var state: StickerItem?=null

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): DualListBinding =
        DualListBinding.inflate(inflater, parent, false)

    private val colorItems by lazy(DefaultArtsSupplier)
    /**
     * An object that implements the function type, so it can be handed straight to lazy and is
     * only called on first use.
     */
    object DefaultArtsSupplier : () -> List<ColorItem> {
        override fun invoke(): List<ColorItem> = ColorRepository.Holder.instance.colorItems }

    /**
     * CategoryAdapter reads this same list instance, so filling or changing it needs a notify on
     * categoryAdapter.
     */
    val categories = ArrayList<CategoriesTextArt>()
    val categoryAdapter by lazy {
        CategoryAdapter(this, categories, viewModel, this::onSelectCategory)
    }

    /**
     * Refilled in place by onSelectCategory; ArtAdapter keeps the same reference, so the list is
     * never swapped for a new one.
     */
    val listTextArts = ArrayList<ListTextArt>()
    val artAdapter by lazy {
        ArtAdapter(this, listTextArts, viewModel, ArtSelectCallback(this))
    }

    override fun setupViews() {

         // Seeding with the current value means the first value the collector receives is equal to
         // it and is skipped, so opening the panel does not re-run selection.
         state=viewModel.stickerState.value
        collectWithViewModel(this) {
            viewModel.stickerState.collect { item ->
                if (state != item) {
                    state = item
                    val sticker = item?.sticker as? TextSticker
                    // With no sticker selected, the first category that is not NoneTextArt is
                    // opened; if none exists, indexOfFirst gives -1 and onSelectCategory does
                    // nothing.
                    if (item?.sticker == null ) {
                        val index = categories.indexOfFirst { it !is NoneTextArt }
                        onSelectCategory(categories,index)
                    } else if (sticker != null) {

                        if (sticker.textArtList == null) {
                            val index = categories.indexOfFirst { it !is NoneTextArt }
                            onSelectCategory(categories,index)
                        } else {
                            // Arts are matched by thumb_path, first within the grid that is
                            // showing now.
                            val itemIndex = listTextArts.indexOfFirst { it.thumb_path == sticker.textArtList!!.thumb_path }

                            if (itemIndex != -1) {
                                artAdapter.select(itemIndex, PAYLOAD_VIEW_SELECTED)
                                binding.firstList.scrollToPosition(itemIndex)
                            } else {

                                // Otherwise every category is searched for an art with the same
                                // thumb_path. Only that category is opened; the art itself is not
                                // selected in the grid here.
                                val indexCategory =
                                    categories.indexOfFirst { categoriesTextArt -> categoriesTextArt.list_text_art.indexOfFirst { it.thumb_path ==
                                        sticker.textArtList!!.thumb_path } != -1 }
                                if (indexCategory != -1) {

                                    onSelectCategory(categories,indexCategory)


                                } else {
                                    val index = categories.indexOfFirst { it !is NoneTextArt }
                                    onSelectCategory(categories,index)

                                }
                            }
                        }

                    }
                    // Redraws the NoneTextArt cell so that its selected look follows the new
                    // state.
                    categoryAdapter.notifyItemChanged(categories.indexOfFirst { it is NoneTextArt }, PAYLOAD_VIEW_SELECTED)

                }
            }
        }


        binding.secondList.apply {
            layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
            adapter = categoryAdapter
        }

        binding.firstList.apply {
            setHasFixedSize(true)
            // Three art thumbnails per row.
            layoutManager = GridLayoutManager(context, 3)
            adapter = artAdapter
        }
        // Starts a TextArtLoadJob, given this fragment and 4, on a cached thread pool rather than
        // the main thread.
        Executors.newCachedThreadPool().execute(TextArtLoadJob(this, 4))
    }

    companion object {
        /**
         * The grid goes back to this position after each category change.
         */
        private const val INITIAL_INDEX = 0
    }

    /**
     * Any index outside list, such as the -1 passed for NoneTextArt, resets the sticker to plain
     * text; a valid index applies that art.
     */
    fun applyTextArt(list: List<ListTextArt>,index: Int) {

        val item = list.getOrNull(index)
        val sticker = viewModel.currentTextSticker()
        if (item == null) {
            if (sticker != null) {

                // Reset path: each effect is cleared and the font goes back to fontName "" loaded
                // from assets before the layout is measured again.
                sticker.textArtList = null

                sticker.clearLabel()
                sticker.clearStroke()
                sticker.clearShadow()
                sticker.resetBackground()
                sticker.fontName = ""
                sticker.fontFromAssets = true
                sticker.applyTypeface(sticker.textPaint)
                sticker.updateLayout()
            }

            if (sticker != null) {
                // Fill goes back to the first real colour; if there is none, getOrNull(-1) passes
                // null to setFillColor.
                val colorIndex = colorItems.indexOfFirst { it !is NoneColorItem }
                sticker.setFillColor(colorItems.getOrNull(colorIndex))
            }
        } else {
            if (sticker != null) {
                sticker.textArtList = item
                sticker.resetBackground()

                // Alignment, underline, spacing and style are set to fixed values so that settings
                // from an earlier art do not carry over.
                sticker.alpha = item.text_alpha

                sticker.alignment = Layout.Alignment.ALIGN_CENTER

                sticker.locked = false

                sticker.textPaint.isUnderlineText = false
                sticker.lineSpacingMultiplier = 1.0f

                sticker.textPaint.letterSpacing = 0f

                sticker.fontStyle = Typeface.NORMAL

                // With no font_path the font name is cleared, but fontFromAssets keeps whatever
                // value it had.
                if (!TextUtils.isEmpty(item.font_path)) {

                     sticker.fontName = item.font_path!!
                    sticker.fontFromAssets = true
                } else {

                    sticker.fontName = ""
                }

                sticker.applyTypeface(sticker.textPaint)

                // A gradient that yields no shader leaves the previous fill as it was.
                if (item.text_gradient != null) {
                    val shader = GradientShaders.createColorItem(item.text_gradient, item.text_gradient_type)
                    if (shader != null) {
                        sticker.setFillColor(shader)
                    }
                }

                // A pattern bitmap overrides the fill colour. The old bitmap is recycled before
                // the field is replaced, and if loading fails the old pattern stays.
                if (!TextUtils.isEmpty (item.text_pattern)) {

                    val bitmap = loadImage(sticker.context, item.text_pattern)
                    if (bitmap != null) {

                        sticker.recycleBitmap(sticker.fillBitmap)
                        sticker.fillBitmap = bitmap
                        sticker.fillColor = null
                    }
                } else {
                    sticker.recycleBitmap(sticker.fillBitmap)
                    sticker.fillBitmap = null
                }

                // A label is shown only when is_label is set and label_frame is not empty. The
                // previous label bitmap is recycled before it is replaced, and labelAlpha is set
                // even when the frame fails to load.
                if (item.is_label) {
                    if (!TextUtils.isEmpty( item.label_frame)) {


                        val bitmap = loadImage(sticker.context, item.label_frame)
                        if (bitmap != null) {
                            val labelItem = com.bs.tech.hsticker.text.LabelItem(
                                bitmap,
                                item.label_left, item.label_top, item.label_text_width, item.label_text_height, item.label_alpha
                            )
                            if (sticker.labelItem != null) {
                                sticker.recycleBitmap(sticker.labelItem!!.bitmap)
                            }
                            sticker.labelItem = labelItem
                            sticker.isLabelMode = true
                        }
                        sticker.labelAlpha = item.label_alpha
                    } else {

                        sticker.clearLabel()
                    }
                } else {
                    sticker.clearLabel()
                }
                sticker.resetBackground()
                // Stroke is built in two steps: a gradient sets strokeColor, then a pattern, when
                // present and loaded, replaces it and sets strokeColor to null. border_width is
                // applied in both cases.
                if (item.is_border) {
                    if (item.border_gradient != null) {
                        val shader =
                            GradientShaders.createColorItem(item.border_gradient, item.border_gradient_type)
                        if (shader != null) {
                            sticker.strokeColor = shader
                            sticker.hasStroke = true
                            sticker.recycleBitmap(sticker.strokeBitmap)
                        }

                    }
                    if (!TextUtils.isEmpty(item.border_pattern)) {

                        val bitmap = loadImage(sticker.context, item.border_pattern)
                        if (bitmap != null) {
                            sticker.recycleBitmap(sticker.strokeBitmap)
                            sticker.strokeBitmap = bitmap
                            sticker.strokeColor = null

                            sticker.hasStroke = true
                        }
                    } else {
                        sticker.recycleBitmap(sticker.strokeBitmap)
                        sticker.strokeBitmap = null
                    }
                    sticker.strokeWidth = item.border_width

                } else {

                    sticker.clearStroke()
                }

                // Shadow follows the same order as the stroke, gradient first and then pattern.
                // The offset and radius are copied even when neither a gradient nor a pattern
                // applied.
                if (item.is_shadow) {
                    if (item.shadow_gradient != null) {
                        val shader =
                            GradientShaders.createColorItem(item.shadow_gradient, item.shadow_gradient_type)
                        if (shader != null) {
                            sticker.shadowColor = shader

                            sticker.hasShadow = true
                            sticker.recycleBitmap(sticker.shadowBitmap)
                        }

                    }
                    if (!TextUtils.isEmpty(item.shadow_pattern)) {

                        val bitmap = loadImage(sticker.context, item.shadow_pattern)
                        if (bitmap != null) {
                            sticker.recycleBitmap(sticker.shadowBitmap)
                            sticker.shadowBitmap = bitmap
                            sticker.hasShadow = true
                            sticker.shadowColor = null
                        }
                    } else {

                        sticker.recycleBitmap(sticker.shadowBitmap)
                        sticker.shadowBitmap = null

                    }

                    sticker.shadowDx = item.shadow_x
                    sticker.shadowDy = item.shadow_y
                    sticker.shadowRadius = item.shadow_radius

                } else {
                    sticker.clearShadow()
                }

                // hasBlur follows the art's flag, while blur colour and radius are always written.
                sticker.hasBlur = item.is_blur_mask_filter
                if (!TextUtils.isEmpty(item.blur_mask_filter_color)) {
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse, such as a name it does not know.
                    sticker.blurColor = Color.parseColor(item.blur_mask_filter_color)
                }else {
                    // Opaque white is used when the art gives no blur color.
                    sticker.blurColor = Color.WHITE
                }
                sticker.blurRadius = item.blur_mask_filter_radius
            }


        }

        // Runs on both the reset and the apply path, so the sticker is measured again after every
        // field change.
        sticker?.updateLayout()
        categoryAdapter.notifyItemChanged(categories.indexOfFirst { it is NoneTextArt }, PAYLOAD_VIEW_SELECTED)

        // Marks the tapped art in the grid; on the reset path this passes the same out-of-range
        // index.
        artAdapter.select(index, PAYLOAD_VIEW_SELECTED)

        // The counter is raised before the change is committed under the label "apply text art",
        // so observers of changeCounter see each application.
        viewModel.changeCounter.update { it + 1 }
        viewModel.commitChange("apply text art")

    }

    /** The art grid's click under the callback's name: applies the art. */
    fun onSelectArt(list: List<ListTextArt>, index: Int) = applyTextArt(list, index)

        /**
         * A position outside list does nothing. NoneTextArt does not open a grid; it resets the
         * current sticker through applyTextArt with -1. Any other category is marked selected, its
         * arts are copied into listTextArts, and the grid is scrolled back to the top.
         */
        fun onSelectCategory(list: List<CategoriesTextArt>,position: Int) {

        val category = list.getOrNull(position)
        if (category != null) {
            if (category is NoneTextArt) {

                applyTextArt(listTextArts,-1)
            } else {
                categoryAdapter.select(position, PAYLOAD_VIEW_SELECTED)

                listTextArts.clear()
                listTextArts.addAll(category.list_text_art)


                // The whole list content changed, so the full data set is refreshed rather than
                // single items.
                artAdapter.notifyDataSetChanged()
                binding.firstList.scrollToPosition(INITIAL_INDEX)
            }
        }
    }
}
