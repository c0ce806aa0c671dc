/*
 * Shows a grid of fonts plus bold, italic, underline and alignment controls for the editor's
 * current text sticker. It shares an activity-scoped EditorViewModel. setupViews stores the
 * current style and change counter, then collects both flows and refreshes the adapter only when a
 * new value differs from the stored one. initView fills the font list, which a lazily built
 * FontListAdapter displays, with FontSelectCallback handling picks. The toggle and alignment
 * callbacks update their control's state and commit a named change to the view model.
 */
package app.style

import app.models.StickerItem
import android.text.Layout
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bs.tech.hsticker.text.ListTextFont
import com.alroren.epicreel.storymaker.R
import app.ui.fonts.FontListAdapter
import app.ui.fonts.TextConfig
import app.favorites.ExploreClickListener
import app.viewmodel.EditorViewModel
import app.promo.TaggedClickListener
import ui.BaseFragment
import app.clicks.DismissClickListener
import app.clicks.ClickListener
import app.viewbinding.FragmentPopularStyleBinding
import app.ext.launchOnLifecycle
import java.util.concurrent.Executors

class PopularStyleFragment : BaseFragment<ViewBinding>() {

    /**
     * The view model is scoped to the activity, so this page shares editor state with other
     * fragments of the same activity.
     */
    val viewModelLazy = activityViewModels<EditorViewModel>()
    var currentStyle: StickerItem? = null
    var changeCount = 0
    val fontList = ArrayList<ListTextFont>()
    /**
     * Built on first use and given fontList, which initView refills before calling
     * notifyDataSetChanged.
     */
    val adapterLazy = lazy {
        FontListAdapter(this, fontList, getViewModel(), FontSelectCallback(this))
    }

    private val viewBinding: FragmentPopularStyleBinding
        get() = getBinding() as FragmentPopularStyleBinding

    /**
     * Looks up each required view by ID and throws NullPointerException with the resource name
     * when one is missing. For example, a layout without textBold fails here rather than at first
     * use.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val rootView =
            inflater.inflate(R.layout.fragment_popular_style, container, false) as LinearLayout
        val id = R.id.recyclerView
        val recyclerView = rootView.findViewById<RecyclerView>(id)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + rootView.resources.getResourceName(id)
            )
        val id2 = R.id.textAlignment
        val textAlignment = rootView.findViewById<LinearLayout>(id2)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + rootView.resources.getResourceName(id2)
            )
        val id3 = R.id.textAlignmentIcon
        val textAlignmentIcon = rootView.findViewById<AppCompatImageView>(id3)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + rootView.resources.getResourceName(id3)
            )
        val id4 = R.id.textBold
        val textBold = rootView.findViewById<AppCompatImageView>(id4)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + rootView.resources.getResourceName(id4)
            )
        val id5 = R.id.textItalic
        val textItalic = rootView.findViewById<AppCompatImageView>(id5)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + rootView.resources.getResourceName(id5)
            )
        val id6 = R.id.textUnderline
        val textUnderline = rootView.findViewById<AppCompatImageView>(id6)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + rootView.resources.getResourceName(id6)
            )
        return FragmentPopularStyleBinding(
            rootView, recyclerView, textAlignment, textAlignmentIcon,
            textBold, textItalic, textUnderline
        )
    }

    override fun setupViews() {
        // The current values are stored before collecting, so a first emission equal to them does
        // not trigger an extra refresh.
        currentStyle = getViewModel().styleState.value
        changeCount = getViewModel().changeCounter.value

        // Each collector compares against its own stored field, so a style change and a counter
        // change each cause a separate refreshContent call.
        launchOnLifecycle {
            getViewModel().styleState.collect {
                if (currentStyle != it) {
                    currentStyle = it
                    refreshContent()
                }
            }
        }
        launchOnLifecycle {
            getViewModel().changeCounter.collect {
                if (changeCount != it) {
                    changeCount = it
                    refreshContent()
                }
            }
        }
        // The grid has three columns. Fixed size tells RecyclerView that item changes do not
        // resize the list itself.
        viewBinding.recyclerView.apply {
            adapter = getStyleAdapter()
            layoutManager = GridLayoutManager(context, 3)
            setHasFixedSize(true)
        }
        viewBinding.textBold.setOnClickListener(ExploreClickListener(this, 3))
        viewBinding.textItalic.setOnClickListener(TaggedClickListener(this, 6))
        viewBinding.textUnderline.setOnClickListener(DismissClickListener(this, 6))
        viewBinding.textAlignment.setOnClickListener(ClickListener(this, 4))
        // refreshContent runs once on a new pooled thread. It only posts the adapter update to the
        // root view, so the adapter work itself runs on the UI thread.
        Executors.newCachedThreadPool().execute { refreshContent() }
    }

    /** The fonts the page lists, under the name the font-list refresh reads. */
    @JvmField
    val fonts: ArrayList<ListTextFont> = fontList

    companion object {
        /** The grid position selected at first. */
        @JvmField
        var defaultPosition = 0
    }

    fun getFontAdapter(): FontListAdapter = getStyleAdapter()

    /** The editor state that holds the selected text sticker. */
    fun stickerView(): EditorViewModel = getViewModel()

    /**
     * Each call builds a new AlignmentCallback, which sets the icon and commits the change.
     */
    fun onTextAlignChanged(alignment: Layout.Alignment) = AlignmentCallback().invoke(alignment)

    /** Lists the shipped fonts (the system default first). */
    override fun initView() {
        // Clearing first keeps repeated calls from listing each font twice.
        fontList.clear()
        fontList.addAll(TextConfig.fonts(requireContext()))
        getStyleAdapter().notifyDataSetChanged()
    }

    fun getViewModel(): EditorViewModel = viewModelLazy.value

    fun getStyleAdapter(): FontListAdapter = adapterLazy.value

    private fun refreshContent() {
        // Nothing happens while no sticker is current. The posted update passes whichever
        // changeCount is stored when it runs.
        getViewModel().currentSticker()?.let {
            requireRootView().post {
                getStyleAdapter().update(it, changeCount)
            }
        }
    }

    /**
     * The bold, italic and underline callbacks follow one pattern: show the selected state on the
     * toggle icon, then commit a change named after that style.
     */
    class BoldToggleCallback(val fragment: PopularStyleFragment) : (Boolean) -> Unit {
        override fun invoke(selected: Boolean) {
            fragment.viewBinding.textBold.isSelected = selected
            fragment.getViewModel().commitChange("bold")
        }
    }

    class ItalicToggleCallback(val fragment: PopularStyleFragment) : (Boolean) -> Unit {
        override fun invoke(selected: Boolean) {
            fragment.viewBinding.textItalic.isSelected = selected
            fragment.getViewModel().commitChange("italic")
        }
    }

    class UnderlineToggleCallback(val fragment: PopularStyleFragment) : (Boolean) -> Unit {
        override fun invoke(selected: Boolean) {
            fragment.viewBinding.textUnderline.isSelected = selected
            fragment.getViewModel().commitChange("underline")
        }
    }

    /**
     * Shows the alignment's icon; the platform's hidden left/right values show the left icon.
     */
    inner class AlignmentCallback : (Layout.Alignment) -> Unit {
        override fun invoke(alignment: Layout.Alignment) {
            viewBinding.textAlignmentIcon.setImageResource(
                when (alignment) {
                    Layout.Alignment.ALIGN_NORMAL -> R.drawable.ic_text_align_left
                    Layout.Alignment.ALIGN_CENTER -> R.drawable.ic_text_align_center
                    Layout.Alignment.ALIGN_OPPOSITE -> R.drawable.ic_text_align_right
                    else -> R.drawable.ic_text_align_left
                }
            )
            // The change is committed after the icon is set, with no check against the previous
            // alignment.
            getViewModel().commitChange("alignment")
        }
    }
}
