/*
 * Loads the image at the view model's path on a background pool, renders a filtered and adjusted
 * preview, and shows it either in a plain image view or, on the crop tab, as the unfiltered
 * original inside a crop view. Filter type and adjust values come from EditImageViewModel and are
 * read again on every render, so showLoading only has to re-run applyFilters on originalBitmap.
 * Applying one image crops, filters and saves a JPEG, writes its path into the list returned by
 * cloneItemList for the current images, and hands that list to EditorViewModel, deferring the
 * hand-off to onResume when the fragment is not resumed. The bitmaps and pendingImages are written
 * on pool threads and read on the main thread only inside posted callbacks.
 */
package app.ui.editor

import android.graphics.Bitmap
import android.media.ExifInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.ext.collectWithViewModel
import app.ext.setTooltip
import app.filters.FilterGroup
import app.filters.FilterRenderer
import app.filters.FilterResolver
import render.EffectRenderer
import app.filters.TimedFilter
import app.filters.effects.Brightness
import app.filters.effects.Contrast
import app.filters.effects.Exposure
import app.filters.effects.Hue
import app.filters.effects.Saturation
import app.filters.effects.Sharpness
import app.filters.effects.Vignette
import font.FontLoader
import app.models.CropRatio
import app.story.adapter.EditorPagerAdapter as EditPagerAdapter
import app.beldevo.OffscreenBuffer
import app.clicks.MediaClickListener
import app.utils.FileUtils
import app.viewbinding.ImageEditorBinding
import app.viewmodel.EditImageViewModel
import app.viewmodel.EditorViewModel
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.models.MediaItem
import com.alroren.storymaker.models.StoryImage
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.isseiaoki.simplecropview.CropImageView
import filter.FilterType
import java.io.File
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import ui.BaseFragment
import util.BitmapLoader
import util.ZipUtils

/**
 * Fragment for editing images with filters and cropping
 */
class EditImageFragment : BaseFragment<ImageEditorBinding>() {

    /**
     * Activity-scoped, so the story screen sees the list set here; supplies the image list and the
     * selected slot used by applyOne.
     */
    val editorViewModel: EditorViewModel by activityViewModels()
    /**
     * Activity-scoped source of the image path, the filter type and every adjust value that
     * applyFilters reads.
     */
    val viewModel: EditImageViewModel by activityViewModels()

    /**
     * The pool is built on first use; onDestroy reads executor too, so it may be created there
     * only to be shut down.
     */
    private val executorLazy = lazy { Executors.newCachedThreadPool() }
    private val pagerAdapterLazy = lazy { EditPagerAdapter(this) }

    /**
     * Unfiltered source loaded once in setupViews; every render starts from a copy of it, so
     * settings never stack on earlier output.
     */
    private var originalBitmap: Bitmap? = null
    /**
     * Latest filtered render, shown in the plain image view; null if the render was skipped or
     * failed.
     */
    private var previewBitmap: Bitmap? = null
    private var filteredBitmap: Bitmap? = null
    /**
     * Seeded from viewModel.cropStateFlow in setupViews.
     */
    var cropState = CropRatio()


    var filterType: FilterType = FilterType.NOFILTER
    var adjustValues: List<*> = emptyList<Int>()

    /**
     * Set when applyOne finishes while the fragment is not resumed; onResume clears it and
     * delivers the result.
     */
    private val pendingLoad = AtomicBoolean(false)
    /**
     * Filled on the executor thread and read on the main thread after the post. Each apply
     * replaces it with a new list.
     */
    @JvmField
    var pendingImages = ArrayList<MediaItem>()

    override fun onResume() {
        super.onResume()
        // Deliver a result that was finished while the fragment was not resumed
        if (pendingLoad.compareAndSet(true, false)) {
            // compareAndSet clears the flag before delivery, so a later resume neither sets the
            // images again nor pops the back stack a second time.
            binding.backgroundLoading.visibility = View.GONE
            binding.progressLoading.visibility = View.GONE
            editorViewModel.setImages(pendingImages)
            popBackStackIfPossible()
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ImageEditorBinding {
        val root = inflater.inflate(R.layout.fragment_edit_image, container, false)
        // Holds the id being looked up, so when a lookup returns null and leaves run early, the
        // error below names that view; for example, a missing R.id.tabLayout leaves missingId at
        // R.id.tabLayout.
        var missingId = R.id.backgroundLoading
        run {
            val backgroundLoading = root.findViewById<View>(R.id.backgroundLoading) ?: return@run
            missingId = R.id.buttonApplyAll
            val buttonApplyAll = root.findViewById<AppCompatImageView>(R.id.buttonApplyAll) ?: return@run
            missingId = R.id.buttonApplyOne
            val buttonApplyOne = root.findViewById<AppCompatImageView>(R.id.buttonApplyOne) ?: return@run
            missingId = R.id.buttonCancel
            val buttonCancel = root.findViewById<TextView>(R.id.buttonCancel) ?: return@run
            missingId = R.id.controlContainer
            // controlContainer and both guidelines are only checked for presence; they are not
            // passed to the binding.
            root.findViewById<ConstraintLayout>(R.id.controlContainer) ?: return@run
            missingId = R.id.cropImageView
            val cropImageView = root.findViewById<CropImageView>(R.id.cropImageView) ?: return@run
            missingId = R.id.guidelineBot
            root.findViewById<Guideline>(R.id.guidelineBot) ?: return@run
            missingId = R.id.guidelineTop
            root.findViewById<Guideline>(R.id.guidelineTop) ?: return@run
            missingId = R.id.image
            val image = root.findViewById<ImageView>(R.id.image) ?: return@run
            missingId = R.id.imageContainer
            val imageContainer = root.findViewById<ConstraintLayout>(R.id.imageContainer) ?: return@run
            missingId = R.id.progressLoading
            val progressLoading = root.findViewById<ProgressBar>(R.id.progressLoading) ?: return@run
            missingId = R.id.tabLayout
            val tabLayout = root.findViewById<TabLayout>(R.id.tabLayout) ?: return@run
            missingId = R.id.viewLine
            val viewLine = root.findViewById<View>(R.id.viewLine) ?: return@run
            missingId = R.id.viewPager
            val viewPager = root.findViewById<ViewPager2>(R.id.viewPager) ?: return@run
            // Returns from inflateBinding itself, so the throw after run is reached only when some
            // lookup failed; the root must be a ConstraintLayout or the cast fails.
            return ImageEditorBinding(
                root as ConstraintLayout,
                backgroundLoading,
                buttonApplyAll,
                buttonApplyOne,
                buttonCancel,
                cropImageView,
                image,
                imageContainer,
                progressLoading,
                tabLayout,
                viewLine,
                viewPager
            )
        }
        // getResourceName gives the full package:type/name form of the missing id for the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        binding.buttonApplyAll.setTooltip(R.string.apply_all)
        binding.buttonApplyOne.setTooltip(R.string.apply_one)

        // Fields start from the flows' current values, so the first render and layout do not wait
        // for a collector to emit.
        cropState = viewModel.cropStateFlow.value
        filterType = viewModel.filterTypeFlow.value
        adjustValues = viewModel.adjustValues.value

        collectWithViewModel { EditImageCropStateCollector(this@EditImageFragment).collect() }
        collectWithViewModel { EditImageFilterTypeCollector(this@EditImageFragment).collect() }
        collectWithViewModel { EditImageAdjustValuesCollector(this@EditImageFragment).collect() }

        binding.buttonCancel.setOnClickListener { dismiss() }

        val viewPager = binding.viewPager
        // Swiping is off; pages change only by tapping the tabs wired by TabLayoutMediator below.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = pagerAdapter
        // Keeps up to two pages on each side of the current one built, so switching between the
        // three tabs does not recreate them.
        viewPager.offscreenPageLimit = 2

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Position 2 is the crop tab, matching TabConfigStrategy; every other page shows
                // the filtered preview.
                when (position) {
                    2 -> showCropMode()
                    else -> showImageMode()
                }
            }
        })

        val tabStrategy = TabConfigStrategy(this)
        TabLayoutMediator(binding.tabLayout, viewPager, tabStrategy).attach()

        // Initial call
        if (viewPager.currentItem == 2) showCropMode() else showImageMode()

        // The overlay blocks the screen until the first load and render finish on the pool.
        binding.progressLoading.visibility = View.VISIBLE
        binding.backgroundLoading.visibility = View.VISIBLE
        executor.execute {
            // Both steps run off the main thread; the views only read the results inside the
            // posted block.
            originalBitmap = BitmapLoader().load(viewModel.imagePath.value)
            previewBitmap = applyFilters(originalBitmap)

            binding.root.post {
                binding.progressLoading.visibility = View.GONE
                binding.backgroundLoading.visibility = View.GONE
                scheduleLayoutRefresh()
            }
        }
    }

    /**
     * Returns a new mutable ARGB_8888 copy rendered through the chosen filter followed by the
     * seven adjustments; the bitmap passed in is only copied, never drawn into. Returns null if
     * the input is null, the context is gone, or an Error is thrown, and the unfiltered copy if
     * render setup throws an Exception or capture fails.
     */
    fun applyFilters(bitmap: Bitmap?): Bitmap? {
        val newBitmap = bitmap?.copy(Bitmap.Config.ARGB_8888, true)
        val result = ArrayList<EffectRenderer?>()
        // A batch that outlives the screen has no context left and no result to give.
        val filter = FilterResolver.resolve(context ?: return null, viewModel.filterTypeFlow.value)

        // A FilterGroup is flattened so its members sit in the same single group as the
        // adjustments, in their own order.
        if (filter is FilterGroup) {
            result.addAll(filter.filters)
        } else {
            result.add(filter)
        }
        val contrast = viewModel.getContrast()
        val vignette = Vignette()
        // mapRange receives the bounds in reverse order, 0.75 then 0.3.
        vignette.radius = FontLoader.mapRange(viewModel.getVignette(), 0.75f, 0.3f)
        vignette.setVignetteRange(
            vignette.centerY,
            vignette.radius
        )
        // List order is render order: the chosen filter first, then brightness, contrast,
        // saturation, hue, sharpness, exposure and vignette.
        result.addAll(
            listOf(
                Brightness(FontLoader.mapRange(viewModel.getBrightness(), -0.2f, 0.2f)),
                Contrast(
                    if (contrast < 50) FontLoader.mapRange(
                        contrast,
                        0.8f,
                        1.2f
                    ) else FontLoader.mapRange(contrast, 0.6f, 1.4f)
                ),
                Saturation(FontLoader.mapRange(viewModel.getSaturation(), 0f, 2f)),
                Hue(FontLoader.mapRange(viewModel.getHue(), -0.2f, 0.2f)),
                Sharpness(
                    FontLoader.mapRange(viewModel.getSharpness(), 0f, 2f),
                    1f,
                    1f
                ),
                Exposure(FontLoader.mapRange(viewModel.getExposure(), 0f, 1f), 1f),
                vignette
            )
        )

        if (result.size <= 0) return newBitmap

        val group = FilterGroup(result)
        return try {
            val targetBitmap = newBitmap ?: return null
            // A recycled copy is handed back as is, without rendering.
            if (targetBitmap.isRecycled) return targetBitmap

            // The group and each timed member get the same frame state before the render.
            if (group is TimedFilter) group.setFrameState(1, false, true)
            for (f in group.filters) {
                if (f is TimedFilter) {
                    f.setFrameState(1, false, true)
                }
            }

            val renderer = FilterRenderer(group)
            // The buffer is created only after render succeeds, sized to the bitmap so the capture
            // matches the copy's dimensions.
            val buffer = try {
                renderer.setImage(targetBitmap)
                renderer.setOrientation(ExifInterface.ORIENTATION_NORMAL)
                renderer.setFlipHorizontal(false)
                renderer.setFlipVertical(true)
                renderer.render()
                OffscreenBuffer(targetBitmap.width, targetBitmap.height)
            } catch (e: Exception) {
                group.destroy()
                renderer.release()
                return targetBitmap
            } catch (th: Throwable) {
                group.destroy()
                renderer.release()
                return null
            }
            // Declared outside the try so that a capture which succeeded is still returned when a
            // later release throws; only a failed capture falls back to the unfiltered copy.
            var capture: Bitmap? = null
            try {
                buffer.attach(renderer)
                capture = buffer.capture()
                renderer.release()
                buffer.release()
                group.destroy()
            } catch (th: Throwable) {
                group.destroy()
                renderer.release()
                buffer.release()
                if (capture == null) return targetBitmap
            }
            capture
        } catch (th2: Throwable) {
            null
        }
    }


    /**
     * Renders the picture again after an adjust or filter change. The flag only controls the
     * dimmed background. The progress bar is always shown.
     */
    fun showLoading(visible: Boolean) {
        if (visible) {
            binding.backgroundLoading.visibility = View.VISIBLE
        }
        binding.progressLoading.visibility = View.VISIBLE

        // Renders from originalBitmap, not from previewBitmap, so each call applies the current
        // settings exactly once.
        executor.execute {
            previewBitmap = applyFilters(originalBitmap)
            binding.root.post {
                binding.progressLoading.visibility = View.GONE
                binding.backgroundLoading.visibility = View.GONE
                scheduleLayoutRefresh()
            }
        }
    }

    /**
     * Apply (one image): the part under the crop frame, filtered and adjusted, is saved as the
     * file of the selected slot (named as apply all names it) and takes that slot in the story.
     */
    private fun applyOne() {
        binding.backgroundLoading.visibility = View.VISIBLE
        binding.progressLoading.visibility = View.VISIBLE
        // The crop and the slot index are read on the main thread before the task starts, so later
        // selection changes do not affect this save.
        val cropped = binding.cropImageView.croppedBitmap
        val index = editorViewModel.selectedIndex.value

        executor.execute {
            pendingImages = StoryImage.cloneItemList(editorViewModel.images.value)
            val file = File(FileUtils.getImageDir(context ?: return@execute), FileUtils.toFileName("Image_$index"))
            // The slot's path changes only when saveBitmap reports success; otherwise the list is
            // delivered with that slot unchanged. For index 2 the file name is built from
            // "Image_2" through toFileName.
            if (ZipUtils.saveBitmap(applyFilters(cropped), file.absolutePath, Bitmap.CompressFormat.JPEG)) {
                pendingImages[index].path = file.absolutePath
            }

            binding.root.post {
                // Delivering while not resumed is avoided; the flag lets onResume finish the
                // hand-off.
                if (isResumed) {
                    binding.backgroundLoading.visibility = View.GONE
                    binding.progressLoading.visibility = View.GONE
                    editorViewModel.setImages(pendingImages)
                    popBackStackIfPossible()
                } else {
                    // Delivered later from onResume
                    pendingLoad.set(true)
                }
            }
        }
    }

    /**
     * Crop mode shows the unfiltered original in the crop view; INVISIBLE keeps the hidden view's
     * layout space so the image area does not jump.
     */
    private fun showCropMode() {
        binding.buttonApplyAll.setOnClickListener(MediaClickListener(this, 4))
        binding.buttonApplyOne.setOnClickListener { applyOne() }
        binding.cropImageView.visibility = View.VISIBLE
        binding.image.visibility = View.INVISIBLE
    }

    private fun showImageMode() {
        binding.buttonApplyAll.setOnClickListener(MediaClickListener(this, 4))
        binding.buttonApplyOne.setOnClickListener { applyOne() }
        binding.cropImageView.visibility = View.INVISIBLE
        binding.image.visibility = View.VISIBLE
    }




    override fun onDestroy() {

        // shutdown refuses new tasks but lets a running render or save finish.
        if (!executor.isShutdown) executor.shutdown()
        super.onDestroy()
    }

    override fun onViewReady() {
        trackScreen("screen_edit_image")
    }

    /**
     * Reading this property creates the pool on first access.
     */
    val executor: ExecutorService
        get() = executorLazy.value

    val pagerAdapter: EditPagerAdapter
        get() = pagerAdapterLazy.value

    /**
     * Returns null while the fragment is not attached to a context.
     */
    fun getContextOrNull(): android.content.Context? = context

    /** Closes the image editor without applying anything. */
    private fun dismiss() {
        popBackStackIfPossible()
    }

    /** Tab titles of the image editor's pages: adjust, filter and crop. */
    private class TabConfigStrategy(val fragment: EditImageFragment) : TabLayoutMediator.TabConfigurationStrategy {
        /**
         * Positions 0, 1 and 2 get the adjust, filter and crop titles; any other position gets an
         * empty title.
         */
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            tab.text = when (position) {
                0 -> fragment.getString(R.string.adjust)
                1 -> fragment.getString(R.string.filter)
                2 -> fragment.getString(R.string.crop)
                else -> ""
            }
        }
    }

    companion object {
        /** The index the image save of BackgroundJob starts at. */
        const val ZERO_INDEX = 0
    }

    fun scheduleLayoutRefresh() {
        // Posted so the bitmaps are set on the main thread after any pending layout; the crop view
        // gets the unfiltered original because applyOne filters the cropped part itself.
        binding.imageContainer.post {
            binding.image.setImageBitmap(previewBitmap)
            binding.cropImageView.setImageBitmap(originalBitmap)
        }
    }
}
