/*
 * Runs a story video editor. It loads a story's Lottie template and the user's picked photos into
 * a GL preview surface, plays background music through an ExoPlayer, and lets the user add image
 * and text stickers, each with its own time range. A stack of LayoutState panels decides which
 * sticker or text panel is on screen: showLayout pushes a panel and shows it, popLayout removes
 * the top panel and shows the one below, and updateStackTraceSticker reshapes the stack after
 * stickers are added or deleted. Editor state lives in activity-scoped view models; setupViews
 * copies their current values and then starts collectors for them. exportVideo turns on-screen
 * sticker and watermark geometry into export pixel sizes, writes them to the shared EditorData
 * holder, and opens an export fragment with a Bundle of parameters.
 */
package app.ui.editor

import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.media3.common.Player
import cache.ImageCache
import app.clicks.NavigationClickListener
import app.clicks.ClickListener
import app.clicks.FragmentClickListener
import app.clicks.EditorClickListener
import clicks.PopularStyleClickListener
import clicks.TextDoneClickListener
import com.bs.tech.hsticker.StickerView
import com.bs.tech.hsticker.ZoomIconEvent
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.MyApplication
import com.alroren.storymaker.models.MediaItem
import com.alroren.storymaker.models.Story
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.airbnb.lottie.LottieCompositionFactory
import com.bs.tech.hsticker.DeleteIconEvent
import com.bs.tech.hsticker.FlipIconEvent
import com.ixtedex.surface.StoryRenderer
import com.ixtedex.surface.StorySurfaceView
import editor.EditorData
import app.ext.viewModelCollector
import filter.FilterType
import handlers.SelectStickerDoneClickListener
import kotlinx.coroutines.launch
import app.story.gl.SurfaceLoadCallback
import app.story.gl.LottieLoadCallback
import lottiedata.ImageSize
import lottiedata.LottieData
import lottiedata.LottieImage
import app.models.BackgroundGradient
import app.models.ViewControlTabs
import app.models.EditorTab
import app.models.AudioModel
import app.models.PlaybackAction
import app.models.StickerItem
import app.models.StickerPack
import app.models.StoryWatermarkModel
import app.models.ScaleMode
import sticker.DrawableSticker
import sticker.Sticker
import sticker.StickerIcon
import sticker.TextSticker
import app.adapters.StickerAdapter
import app.adapters.StickerDetailAdapter
import app.adapters.StickerPackTitleAdapter
import app.story.adapter.ControlAdapter
import app.story.adapter.ToolPagerAdapter
import textstyle.FilterPagerAdapter
import ui.BaseFragment
import util.MediaItemMapper
import utils.ToastUtils
import app.viewbinding.MainScreenBinding
import app.viewmodels.AlbumViewModel
import app.viewmodels.CrownViewModel
import app.viewmodel.EditorViewModel
import java.util.Stack
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.math.sqrt
import ui.SelectableAdapter.Companion.PAYLOAD_VIEW_SELECTED

/**
 * Acts as the listener for the preview surface's playback callbacks and for the sticker view's
 * touch callbacks. It routes both into the panel stack and the view models.
 */
class VideoEditorFragment :
    BaseFragment<MainScreenBinding>(),
    StorySurfaceView.StorySurfaceListener,
    StickerView.StickerListener {

    /**
     * Seeded in setupViews from albumViewModel.currentIndex.
     */
    var defaultIndex = 0
    /**
     * Seeded in setupViews from the view model's selected sticker before its collector starts.
     */
    var currentSticker: StickerItem? = null
    /**
     * The icon slots are built in setupViews only when a context is available. showStickerIcons
     * hands them to the sticker view, with a different set for image stickers and for text
     * stickers.
     */
    var drawableDelete: StickerIcon? = null
    var drawableFlip: StickerIcon? = null
    var drawableZoom: StickerIcon? = null
    var drawableTextDelete: StickerIcon? = null
    /**
     * Seeded in setupViews from the view model's selected tab.
     */
    var selectedIndex = 0
    /**
     * Kept after it is shown, so a later back press dismisses the dialog instead of building a
     * second one.
     */
    var exitDialog: AlertDialog? = null

    val albumViewModel: AlbumViewModel by activityViewModels()

    val crownViewModel: CrownViewModel by activityViewModels()

    val editorViewModel: EditorViewModel by activityViewModels()

    /**
     * Read once on first access. A story emitted by the view model later does not change this
     * value, although loadStoryImages reads the view model's story directly each time it runs.
     */
    val story: Story by lazy {
        editorViewModel.story.value
    }

    /**
     * Created on first access. It starts paused and loops the single music item (REPEAT_MODE_ONE).
     * Once releasePlayer releases it, this same instance is what later accesses return.
     */
    val player: ExoPlayer by lazy {
        val playerImpl = androidx.media3.exoplayer.ExoPlayer.Builder(requireContext()).build()
        playerImpl.setPlayWhenReady(false)
        playerImpl.setShuffleModeEnabled(false)
        playerImpl.setRepeatMode(Player.REPEAT_MODE_ONE)
        playerImpl
    }

    /**
     * The seven editor tabs, with ids 0 to 6 in display order. setupViews sizes the pager's
     * offscreen limit from this count.
     */
    val toolPages: List<EditorTab> by lazy {
        val context = requireContext()
        listOf(
            EditorTab(0, context.getString(R.string.edit), R.drawable.ic_tab_edit),
            EditorTab(1, context.getString(R.string.filter), R.drawable.ic_tab_filter),
            EditorTab(2, context.getString(R.string.bg), R.drawable.ic_tab_background),
            EditorTab(3, context.getString(R.string.music), R.drawable.ic_tab_music),
            EditorTab(4, context.getString(R.string.text), R.drawable.ic_tab_text),
            EditorTab(5, context.getString(R.string.sticker), R.drawable.ic_tab_sticker),
            EditorTab(6, context.getString(R.string.scale), R.drawable.ic_tab_scale),
        )
    }

    val pagerAdapter by lazy {
        ToolPagerAdapter(this, toolPages)
    }

    val controlAdapter by lazy {
        ControlAdapter(this, ViewControlTabs.tabItems, TabChangeHandler(this))
    }

    var scaleMode: ScaleMode = ScaleMode.DEFAULT
    var background = BackgroundGradient()
    var savedFilterType: FilterType = FilterType.NOFILTER
    var playStatus: PlaybackAction = PlaybackAction.PAUSE
    var medias = ArrayList<MediaItem>()
    var music = AudioModel()

    // Panels shown over the preview, the top one is the visible panel
    val selectedItemStack: Stack<LayoutState> = Stack()

    /**
     * The first access reads stickerPackList[0], so stickerPackList must already have an entry
     * before packAdapter or selectPack touches this reference.
     */
    val currentPackRef by lazy {
        AtomicReference(stickerPackList[0])
    }

    val stickerPackList = ArrayList<StickerPack>()

    val packAdapter by lazy {
        StickerPackTitleAdapter(this, stickerPackList, currentPackRef, StickerPackSelectHandler(this))
    }

    /**
     * Starts with the first sticker of referToItemStickerList, or null if that list is empty when
     * this is first read. selectPack resets it whenever the pack changes.
     */
    val selectedPackStickerRef by lazy {
        AtomicReference<StickerItem>(referToItemStickerList.firstOrNull())
    }

    /**
     * Holds the stickers of the pack currently shown in the picker. selectPack refills it in
     * place, because the adapter keeps this same list instance.
     */
    val referToItemStickerList = ArrayList<StickerItem>()

    val stickerListAdapter by lazy {
        StickerDetailAdapter(this, referToItemStickerList, selectedPackStickerRef, StickerSelectFunction(this))
    }

    /**
     * The row highlighted in the control panel's list. It is set to null whenever the selection is
     * cleared.
     */
    val selectedRef: AtomicReference<StickerItem> by lazy {
        AtomicReference<StickerItem>()
    }

    /**
     * Holds either the image stickers or the text stickers, depending on which control panel
     * bindStickerList last bound. onStickerDeleted removes rows from it by index.
     */
    val selectedList = ArrayList<StickerItem>()

    val stickerAdapter by lazy {
        StickerAdapter(this, selectedList, selectedRef, StickerSelectionHandler(this))
    }

    val filterAdapter by lazy {
        FilterPagerAdapter(this)
    }

    /**
     * Builds the media item from the audio model. Volume is 0 when the view model reports mute and
     * 1 otherwise. prepare() loads the item, but playback does not start because the player was
     * built with playWhenReady off.
     */
    fun prepareMusic(music: AudioModel) {
        val mediaItem = MediaItemMapper.toMediaItem(music)
        player.setVolume(if (editorViewModel.isMuted.value) 0.0f else 1.0f)
        player.setMediaItem(mediaItem)
        player.prepare()
    }

    /**
     * While the playback state is RESET, which resetPreview sets as its first step, the action is
     * dropped and a "preparing" toast is shown instead. Any other state runs the action at once.
     */
    fun runIfReady(action: () -> Unit) {
        if (editorViewModel.playbackState.value == PlaybackAction.RESET) {
            ToastUtils.show(context, R.string.preparing_please_wait)
            return
        }
        action()
    }

    /**
     * The surface-side release is queued on the surface view's event queue together with the
     * callback. The player itself is stopped and released on the calling thread right away, so the
     * player is already released before the queued runnable runs.
     */
    fun releasePlayer(onReleaseDoneCb: () -> Unit) {
        binding.storySurfaceView.queueEvent(PreviewReleaseRunnable(this, onReleaseDoneCb, 2))
        player.stop()
        player.clearMediaItems()
        player.release()
    }

    /**
     * Sets RESET first so runIfReady blocks user actions for the rest of the reload. Then it
     * rewinds the music to 0. It clears the decoded bitmap cache and the Lottie composition cache
     * so every image and the template are loaded again. It drops the renderer's frame provider and
     * stamps the surface with a fresh generation number. Finally it starts loading slot images and
     * the template again. The surface's lottieData must already be set, so loadStoryImages has to
     * run first, as it does in setupViews and refreshPreview.
     */
    fun resetPreview() {
        editorViewModel.updatePlaybackState(PlaybackAction.RESET)
        player.pause()
        player.seekTo(0L)
        val surfaceView = binding.storySurfaceView
        surfaceView.messageHandle(StorySurfaceView.MSG_COUNTDOWN_CANCEL)
        val renderer = surfaceView.renderer
        if (renderer != null) {
            renderer.setState(StoryRenderer.PlaybackState.NONE)
        }
        val bitmapCache = ImageCache.getInstance().bitmapCache
        if (bitmapCache != null) {
            bitmapCache.lruCache.evictAll()
        }
        // Clears cached compositions so the fromAsset call below parses the template again instead
        // of reusing an earlier composition.
        LottieCompositionFactory.clearCache(surfaceView.context)
        val currentRenderer = surfaceView.renderer
        if (currentRenderer != null) {
            try {
                val frameProvider = currentRenderer.playback
                if (frameProvider != null) {
                    frameProvider.release()
                }
            } catch (e: Exception) {
                // the provider is dropped below anyway
            }
        }
        val releasedRenderer = surfaceView.renderer
        if (releasedRenderer != null) {
            releasedRenderer.playback = null
        }
        // Takes the next value of the shared ImageCache generation counter. Each reset therefore
        // gives the surface a number it has not had before.
        surfaceView.generation = ImageCache.getInstance().generation.incrementAndGet()
        surfaceView.mCallback?.onReset()
        val looper = surfaceView.countDownThread.looper
        // Builds a new countdown handler on the existing countdown thread's looper. The old
        // handler's messages were cancelled above.
        surfaceView.countDownHandler = surfaceView.CountDownHandler(looper)
        Executors.newCachedThreadPool().execute(SlotImageLoadRunnable(surfaceView, 8))
        val context = surfaceView.context
        val lottieData = surfaceView.lottieData
        // Loads the template named by lottieData. LottieLoadCallback handles success and
        // SurfaceLoadCallback handles failure.
        val task = LottieCompositionFactory.fromAsset(context, lottieData.lottieJson)
        task.addListener(LottieLoadCallback(surfaceView))
        task.addFailureListener(SurfaceLoadCallback(surfaceView))
    }

    /**
     * Pauses the preview and fills the shared EditorData.Holder.current with the filter,
     * background, duration, optional watermark and the converted stickers. It then passes the
     * size, duration, frame rate, bit rate and template JSON to ExportVideoFragment through a
     * Bundle. Quality 0 gives a 480 short side, 2 gives 1080, and any other value gives 720.
     */
    fun exportVideo(quality: Int) {
        LottieCompositionFactory.clearCache(requireContext())
        editorViewModel.updatePlaybackState(PlaybackAction.PAUSE)
        val exportConfig = EditorData.Holder.current
        exportConfig.overlays = null
        exportConfig.background = null
        exportConfig.filterType = FilterType.NOFILTER
        val filterType = editorViewModel.filterType.value
        exportConfig.filterType = filterType
        exportConfig.background = editorViewModel.background.value
        exportConfig.maxDuration = binding.storySurfaceView.storyDuration
        val ratio = story.width.toFloat() / story.height
        val size = when (quality) {
            0 -> 480
            2 -> 1080
            else -> 720
        }
        // Export sizes are kept even
        val exportSize = if (ratio > 1.0f) {
            val width = (ratio * size).toInt()
            Pair(width % 2 + width, size)
        } else {
            val height = (size / ratio).toInt()
            Pair(size, height % 2 + height)
        }
        if (!MyApplication.isVip()) {
            val context = requireContext()
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_epic_reel)
            app.utils.DebugLog.d("dwww ${drawable?.intrinsicWidth} x ${drawable?.intrinsicHeight}")
            RectF(
                binding.textWatermark.x - binding.storySurfaceView.x,
                binding.textWatermark.y - binding.storySurfaceView.y,
                binding.textWatermark.x - binding.storySurfaceView.x + binding.textWatermark.measuredWidth,
                binding.textWatermark.y - binding.storySurfaceView.y + binding.textWatermark.measuredHeight
            )
            // Scales the on-screen watermark by the ratio of the export's long side to the
            // preview's long side, then shrinks it to 80%. Example: a 200 px wide label on a
            // 540x960 preview, exported at 720x1280, gives 200 / 960 * 1280 * 0.8 = 213.3, which
            // rounds to 213.
            val watermarkWidth = (binding.textWatermark.measuredWidth * 1.0f /
                    max(binding.storySurfaceView.measuredWidth, binding.storySurfaceView.measuredHeight) *
                    max(exportSize.first, exportSize.second) * 0.8f).roundToInt()
            val watermarkHeight = (binding.textWatermark.measuredHeight * 1.0f /
                    max(binding.storySurfaceView.measuredWidth, binding.storySurfaceView.measuredHeight) *
                    max(exportSize.first, exportSize.second) * 0.8f).roundToInt()
            // Places the watermark 10 px in from the export's right edge. For the 213 px example
            // in a 720 wide export, x is 720 - 213 - 10 = 497. No y value is computed here.
            val watermarkX = exportSize.first - watermarkWidth - 10
            app.utils.DebugLog.d("dw3 stickerViewPortW $watermarkWidth")
            app.utils.DebugLog.d("dw3 stickerViewPortH $watermarkHeight")
            app.utils.DebugLog.d("dw3 stickerViewPortX $watermarkX")
            // If the watermark drawable cannot be loaded, the export goes ahead with overlays
            // still null.
            if (drawable != null) {
                exportConfig.overlays = StoryWatermarkModel(
                    watermarkWidth,
                    watermarkHeight,
                    watermarkX,
                    binding.storySurfaceView.storyDuration,
                    drawable
                )
            }
        }
        // Sorted with StickerOrderComparator before conversion, so the exported list follows that
        // order. Every item must have a non-null sticker because of the !! below.
        val stickers = editorViewModel.stickers.value.sortedWith(StickerOrderComparator(this))
        val exportStickers = ArrayList<StickerItem>(stickers.size)
        for (item in stickers) {
            val sticker = item.sticker!!
            val mappedBounds = RectF()
            val bounds = RectF()
            bounds.set(0.0f, 0.0f, sticker.width.toFloat(), sticker.height.toFloat())
            sticker.matrix.mapRect(mappedBounds, bounds)
            // The on-screen size is the sticker's base size times its matrix scale. It is rescaled
            // by the ratio of the export's long side to the sticker view's long side. Example:
            // scale 1.5, width 200, a 540x960 view and a 1280 long side give 1.5 * 200 / 960 *
            // 1280 = 400.
            val stickerWidth = (sticker.getMatrixScale(sticker.matrix) * sticker.width /
                    max(binding.storyStickerView.width, binding.storyStickerView.height) *
                    max(exportSize.first, exportSize.second)).roundToInt()
            val stickerHeight = (sticker.getMatrixScale(sticker.matrix) * sticker.height /
                    max(binding.storyStickerView.width, binding.storyStickerView.height) *
                    max(exportSize.first, exportSize.second)).roundToInt()
            val scaledWidth = sticker.getMatrixScale(sticker.matrix) * sticker.width
            val maxSize = max(scaledWidth, sticker.getMatrixScale(sticker.matrix) * sticker.height)
            val centerX = mappedBounds.centerX()
            // Both offsets start at the mapped centre and step out by maxSize / √2. The result is
            // then made relative to the view and scaled to the export size. Example: centre x 270,
            // maxSize 300 (300 / √2 = 212.1), view width 540 and export width 720 give (270 -
            // 212.1) / 540 = 0.107, which is 77 px.
            val relativeX = (centerX - maxSize / sqrt(2f)) / binding.storyStickerView.width
            val stickerX = (exportSize.first.toFloat() * relativeX).roundToInt()
            val centerY = mappedBounds.centerY()
            // The y axis is flipped, so 0 sits at the bottom of the export. Example: centre y 480,
            // offset 212.1, view height 960 and export height 1280 give 1 - 692.1 / 960 = 0.279,
            // which is 357 px.
            val relativeY = 1.0f - (maxSize / sqrt(2f) + centerY) / binding.storyStickerView.height
            val stickerY = (exportSize.second.toFloat() * relativeY).roundToInt()
            exportStickers.add(
                StickerItem(
                    sticker,
                    item.startProgress,
                    item.endProgress,
                    item.durationMs,
                    item.assetPath,
                    stickerWidth,
                    stickerHeight,
                    stickerX,
                    stickerY
                )
            )
        }
        // The shared holder's sticker list is cleared and refilled in place, so nothing from an
        // earlier export remains in it.
        exportConfig.stickers.clear()
        exportConfig.stickers.addAll(exportStickers)
        val lottieJsonConfig = story.lottieJsonConfig
        val storyDuration = binding.storySurfaceView.storyDuration
        val exportWidth = exportSize.first
        val exportHeight = exportSize.second
        val bundle = Bundle()
        bundle.putLong("com.export.key.DURATION", storyDuration)
        bundle.putInt("com.export.key.EXPORT_WIDTH", exportWidth)
        bundle.putInt("com.export.key.EXPORT_HEIGHT", exportHeight)
        bundle.putInt("com.export.key.FRAME_RATE", 25)
        bundle.putInt("com.export.key.BIT_RATE", 5000000)
        bundle.putString("com.export.key.KEY_LOTTIE_JSON", lottieJsonConfig)
        // If no host activity is attached, no export fragment is opened, but the save event is
        // still logged.
        val hostActivity = baseActivity
        if (hostActivity != null) {
            val fragment = ExportVideoFragment()
            fragment.arguments = bundle
            hostActivity.addFragment(fragment, R.id.main_container)
        }
        logEvent("click_save_video", null)
    }

    /**
     * Shows one of the four text-style pages and marks only its button as selected. Page 0 is the
     * keyboard, 1 the popular styles, 2 the custom style and 3 the effects. Any other page number
     * leaves all four buttons unselected.
     */
    fun selectTextStylePage(page: Int, smoothScroll: Boolean) {
        val editTextSticker = binding.editTextSticker
        editTextSticker.viewPager.setCurrentItem(page, smoothScroll)
        editTextSticker.buttonKeyboard.isSelected = page == 0
        editTextSticker.buttonPopularStyle.isSelected = page == 1
        editTextSticker.buttonCustomStyle.isSelected = page == 2
        editTextSticker.buttonEffects.isSelected = page == 3
    }

    /**
     * Pass addToStack as false when showing a panel that is already on top of the stack, as
     * popLayout does; otherwise the panel would be pushed twice. A layout that matches no branch
     * is only pushed and shown nowhere.
     */
    fun showLayout(layout: LayoutState, addToStack: Boolean) {
        if (addToStack) {
            selectedItemStack.push(layout)
        }
        if (layout == LayoutState.StickerControl) {
            // The control panel is shared by images and text. bindStickerList fills it with the
            // matching sticker kind before it becomes visible.
            bindStickerList(LayoutState.StickerControl)
            binding.controlSticker.root.visibility = View.VISIBLE
            binding.selectSticker.root.visibility = View.GONE
            binding.editTextSticker.root.visibility = View.GONE
        } else if (layout == LayoutState.TextControl) {
            bindStickerList(LayoutState.TextControl)
            binding.controlSticker.root.visibility = View.VISIBLE
            binding.selectSticker.root.visibility = View.GONE
            binding.editTextSticker.root.visibility = View.GONE
        } else if (layout == LayoutState.StickerPicker) {
            // Opening the picker clears the selection everywhere: the list row, the timeline, the
            // sticker view and the view model. It then selects pack 0, which only scrolls back to
            // the start if pack 0 is already current.
            selectedRef.set(null)
            stickerAdapter.updateSelection(-1, PAYLOAD_VIEW_SELECTED)
            updateTimeline(null)
            binding.storyStickerView.setSelectedSticker(-1)
            editorViewModel.selectSticker(null)
            selectPack(stickerPackList, 0)
            binding.selectSticker.root.visibility = View.VISIBLE
            binding.controlSticker.root.visibility = View.GONE
            binding.editTextSticker.root.visibility = View.GONE
        } else if (layout == LayoutState.TextInput) {
            // The save button is hidden while text is typed. The TextInput branch of popLayout
            // shows it again.
            binding.buttonSave.visibility = View.GONE
            binding.editTextSticker.root.visibility = View.VISIBLE
            binding.controlSticker.root.visibility = View.GONE
            binding.selectSticker.root.visibility = View.GONE
            // The selection is cleared before fillEditText runs, so the editor is filled from
            // whatever text sticker the view model still reports as selected, or left empty if
            // there is none.
            selectedRef.set(null)
            stickerAdapter.updateSelection(-1, PAYLOAD_VIEW_SELECTED)
            updateTimeline(null)
            binding.storyStickerView.setSelectedSticker(-1)
            editorViewModel.selectSticker(null)
            fillEditText()
            selectTextStylePage(0, false)
            showKeyboard(binding.editTextSticker.editText)
        } else if (layout == LayoutState.TextEdit) {
            // Multi-select stays off while a text sticker is being edited. The TextEdit branch of
            // popLayout turns it back on.
            binding.storyStickerView.setCanMultiSelect(false)
            binding.editTextSticker.root.visibility = View.VISIBLE
            binding.controlSticker.root.visibility = View.GONE
            binding.selectSticker.root.visibility = View.GONE
            fillEditText()
            selectTextStylePage(1, false)
            hideKeyboard(binding.editTextSticker.editText)
        }
    }

    /**
     * Replaces the control list's contents in place with either the image or the text stickers
     * from the view model, then scrolls to the first row. The edit button is shown only for text.
     * Any other layout leaves the list unchanged.
     */
    fun bindStickerList(layout: LayoutState) {
        if (layout == LayoutState.StickerControl) {
            val controlSticker = binding.controlSticker
            controlSticker.buttonEdit.visibility = View.GONE
            controlSticker.textAdd.setText(R.string.add_sticker)
            controlSticker.iconAdd.setImageResource(R.drawable.ic_sticker_add)
            val list = selectedList
            list.clear()
            list.addAll(editorViewModel.getImageStickers())
            stickerAdapter.notifyDataSetChanged()
            binding.controlSticker.recyclerView.scrollToPosition(0)
        } else if (layout == LayoutState.TextControl) {
            val controlSticker = binding.controlSticker
            controlSticker.buttonEdit.visibility = View.VISIBLE
            controlSticker.textAdd.setText(R.string.add_text)
            controlSticker.iconAdd.setImageResource(R.drawable.ic_text_add)
            val list = selectedList
            list.clear()
            list.addAll(editorViewModel.getTextStickers())
            stickerAdapter.notifyDataSetChanged()
            binding.controlSticker.recyclerView.scrollToPosition(0)
        }
    }

    /**
     * With no panel open, a tap opens the control panel matching the sticker's kind and selects
     * its row. With a panel open, the action depends on the top panel. Tapping a sticker of the
     * other kind on a control panel pops that panel and handles the tap again. On the picker, a
     * text sticker replaces the whole stack with the text control panel, while an image sticker
     * does nothing. Any other panel just selects the tapped sticker's row.
     */
    override fun onStickerClicked(sticker: Sticker) {
        if (selectedItemStack.isEmpty()) {
            showStickerIcons(this, sticker)
            if (sticker is DrawableSticker) {
                showLayout(LayoutState.StickerControl, true)
                // indexOfFirst returns -1 if the sticker is not in the freshly bound list, and
                // then no row is selected.
                val index = selectedList.indexOfFirst { it.sticker == sticker }
                if (index != -1) {
                    binding.controlSticker.recyclerView.scrollToPosition(index)
                    selectSticker(selectedList, index, false)
                }
                return
            }
            if (sticker is TextSticker) {
                showLayout(LayoutState.TextControl, true)
                val index = selectedList.indexOfFirst { it.sticker == sticker }
                if (index != -1) {
                    binding.controlSticker.recyclerView.scrollToPosition(index)
                    selectSticker(selectedList, index, false)
                }
                return
            }
        } else {
            val layout = selectedItemStack.peek()
            if (layout is LayoutState.TextInput) {
                binding.storyStickerView.post(StickerClickRunnable(this, 0))
            } else if (layout is LayoutState.StickerControl) {
                if (sticker is TextSticker) {
                    // After the pop, the recursive call sees the panel below. If the stack is now
                    // empty, it opens the control panel for this sticker's kind.
                    selectedItemStack.pop()
                    onStickerClicked(sticker)
                } else {
                    selectStickerInList(this, sticker)
                }
            } else if (layout is LayoutState.TextControl) {
                if (sticker is DrawableSticker) {
                    selectedItemStack.pop()
                    onStickerClicked(sticker)
                } else {
                    selectStickerInList(this, sticker)
                }
            } else if (layout is LayoutState.StickerPicker) {
                if (sticker is TextSticker) {
                    selectedItemStack.clear()
                    showLayout(LayoutState.TextControl, true)
                    val index = selectedList.indexOfFirst { it.sticker == sticker }
                    if (index != -1) {
                        binding.controlSticker.recyclerView.scrollToPosition(index)
                        selectSticker(selectedList, index, false)
                    }
                    return
                }
            } else {
                selectStickerInList(this, sticker)
            }
        }
    }

    /**
     * A null item disables the timeline and leaves its handles where they were. Otherwise the
     * handles move to the item's start and end progress.
     */
    fun updateTimeline(item: StickerItem?) {
        if (item == null) {
            binding.controlSticker.timelineView.isEnabled = false
        } else {
            binding.controlSticker.timelineView.isEnabled = true
            val controlSticker = binding.controlSticker
            controlSticker.timelineView.setLeftProgress(item.startProgress)
            controlSticker.timelineView.setRightProgress(item.endProgress)
        }
    }

    /**
     * Runs visibility at the story's full duration, so stickers whose range reaches the end stay
     * shown on the last frame. Then it marks playback as paused.
     */
    override fun onPlaybackCompleted() {
        updateStickerVisibility((binding.storySurfaceView.storyDuration * 1.0f).roundToLong())
        editorViewModel.updatePlaybackState(PlaybackAction.PAUSE)
    }

    /**
     * Puts the cursor after the last character so typing continues at the end.
     */
    fun fillEditText() {
        val text = editorViewModel.getSelectedTextSticker()?.text ?: ""
        val editText = binding.editTextSticker.editText
        editText.setText(text)
        editText.setSelection(text.length)
    }

    /**
     * Reshapes the panel stack after stickers change, so that back navigation only passes through
     * panels that still have content. The tag is used only for logging. An empty stack is left as
     * it is.
     */
    fun updateStackTraceSticker(tag: String) {
        app.utils.DebugLog.d("zzzzz updateStackTraceSticker tag=$tag")
        if (selectedItemStack.isEmpty()) {
            return
        }
        val layout = selectedItemStack.peek()
        // On the picker, a control panel is kept just below it only while image stickers exist.
        // For example, [StickerPicker] after the first image sticker becomes [StickerControl,
        // StickerPicker]. When none remain, [StickerControl, StickerPicker] shrinks back to
        // [StickerPicker].
        if (layout is LayoutState.StickerPicker) {
            if (editorViewModel.getImageStickers().isNotEmpty()) {
                selectedItemStack.pop()
                if (selectedItemStack.isEmpty() || selectedItemStack.peek() !is LayoutState.StickerControl) {
                    selectedItemStack.push(LayoutState.StickerControl)
                }
                selectedItemStack.push(LayoutState.StickerPicker)
            } else {
                selectedItemStack.pop()
                if (selectedItemStack.isNotEmpty() && selectedItemStack.peek() is LayoutState.StickerControl) {
                    selectedItemStack.pop()
                }
                selectedItemStack.push(LayoutState.StickerPicker)
            }
        } else if (layout is LayoutState.TextInput) {
            // Once text stickers exist, TextInput is replaced by TextEdit with TextControl beneath
            // it, unless a TextEdit was already below. For example, [TextInput] becomes
            // [TextControl, TextEdit]. With no text stickers, any TextEdit and then any
            // TextControl under it are removed before TextInput goes back on top.
            if (editorViewModel.getTextStickers().isNotEmpty()) {
                selectedItemStack.pop()
                if (selectedItemStack.isEmpty() || selectedItemStack.peek() !is LayoutState.TextEdit) {
                    if (selectedItemStack.isEmpty() || selectedItemStack.peek() !is LayoutState.TextControl) {
                        selectedItemStack.push(LayoutState.TextControl)
                    }
                    selectedItemStack.push(LayoutState.TextEdit)
                }
            } else {
                selectedItemStack.pop()
                if (selectedItemStack.isNotEmpty() && selectedItemStack.peek() is LayoutState.TextEdit) {
                    selectedItemStack.pop()
                }
                if (selectedItemStack.isNotEmpty() && selectedItemStack.peek() is LayoutState.TextControl) {
                    selectedItemStack.pop()
                }
                selectedItemStack.push(LayoutState.TextInput)
            }
        } else if (layout is LayoutState.TextEdit) {
            // TextEdit stays on top, but a TextControl just below it is dropped when no text
            // stickers remain.
            selectedItemStack.pop()
            if (selectedItemStack.isNotEmpty() && selectedItemStack.peek() is LayoutState.TextControl &&
                editorViewModel.getTextStickers().isEmpty()
            ) {
                selectedItemStack.pop()
            }
            selectedItemStack.push(LayoutState.TextEdit)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MainScreenBinding {
        return MainScreenBinding.bind(inflater.inflate(R.layout.fragment_video_editor, container, false))
    }

    /**
     * Wires the view pager, the tab list and the top buttons. It loads the story images before
     * resetPreview so that lottieData exists, then builds the sticker icons, the control panel,
     * the picker and the text editor. It copies the view model's current values into the fields
     * and only then starts the collectors, so each field holds a value before any collector runs.
     */
    override fun setupViews() {
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = pagerAdapter
        // With seven tabs this keeps the other six pages alive, so switching tabs never rebuilds a
        // page.
        binding.viewPager.offscreenPageLimit = pagerAdapter.itemCount - 1
        val recyclerViewControl = binding.recyclerViewControl
        recyclerViewControl.layoutManager =
            LinearLayoutManager(recyclerViewControl.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewControl.adapter = controlAdapter
        binding.ivClearWatermark.setOnClickListener(NavigationClickListener(this, 6))
        binding.textWatermark.setOnClickListener(WatermarkOrEditClickListener(this, 0))
        binding.buttonBack.setOnClickListener(BackOrDeleteClickListener(this, 0))
        binding.buttonPlayPause.setOnClickListener(PlayOrAddClickListener(this, 0))
        binding.buttonSave.setOnClickListener(SaveOrBackClickListener(this, 0))
        loadStoryImages()
        val surfaceView = binding.storySurfaceView
        val layoutParams = surfaceView.layoutParams as ConstraintLayout.LayoutParams
        // Gives the preview surface the story's aspect ratio within the constraint layout.
        layoutParams.dimensionRatio = "${story.width}:${story.height}"
        surfaceView.layoutParams = layoutParams
        binding.storySurfaceView.invalidate()
        resetPreview()
        prepareMusic(editorViewModel.music.value)
        selectedIndex = editorViewModel.selectedTab.value
        viewModelCollector(TabIndexCollector(this, null))
        val iconContext = context
        if (iconContext != null) {
            drawableDelete = StickerIcon(ContextCompat.getDrawable(iconContext, R.drawable.ic_sticker_delete_v2), 0)
            drawableTextDelete = StickerIcon(ContextCompat.getDrawable(iconContext, R.drawable.ic_sticker_delete_v2), 0)
            drawableZoom = StickerIcon(ContextCompat.getDrawable(iconContext, R.drawable.ic_sticker_zoom_v2), 3)
            drawableFlip = StickerIcon(ContextCompat.getDrawable(iconContext, R.drawable.ic_sticker_flip_v2), 1)
        }
        drawableTextDelete?.iconEvent = DeleteIconEvent()
        drawableDelete?.iconEvent = DeleteIconEvent()
        drawableZoom?.iconEvent = ZoomIconEvent()
        drawableFlip?.iconEvent = FlipIconEvent()
        // Positions are set here, after construction, and override the values passed to the
        // constructors.
        drawableTextDelete?.position = 0
        drawableDelete?.position = 1
        drawableZoom?.position = 3
        drawableFlip?.position = 2
        binding.storyStickerView.stickerListener = this
        val controlSticker = binding.controlSticker
        currentSticker = editorViewModel.selectedSticker.value
        viewModelCollector(SelectedStickerCollector(this, null))
        controlSticker.timelineView.setTemplateTime(1000L)
        controlSticker.timelineView.initTimeline()
        controlSticker.timelineView.setDurations(editorViewModel.getStickerDuration(), story.duration)
        // Moving the timeline handles is handled by TrimRangeListener for the selected sticker in
        // this control panel.
        controlSticker.timelineView.setOnProgressChangeListener(TrimRangeListener(this, controlSticker))
        val recyclerView = controlSticker.recyclerView
        recyclerView.adapter = stickerAdapter
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        controlSticker.buttonEdit.setOnClickListener(WatermarkOrEditClickListener(this, 1))
        controlSticker.buttonDelete.setOnClickListener(BackOrDeleteClickListener(this, 1))
        controlSticker.buttonAdd.setOnClickListener(PlayOrAddClickListener(this, 1))
        controlSticker.buttonBack.setOnClickListener(SaveOrBackClickListener(this, 1))
        // Loads the sticker packs in a coroutine tied to the fragment's lifecycle.
        lifecycleScope.launch(block = StickerPackLoader(this, null))
        binding.selectSticker.buttonDone.setOnClickListener(SelectStickerDoneClickListener(this, 10))
        val editTextSticker = binding.editTextSticker
        editTextSticker.viewPager.offscreenPageLimit = 3
        editTextSticker.viewPager.adapter = filterAdapter
        editTextSticker.viewPager.isUserInputEnabled = false
        // Brings the four style buttons in line with whatever page the pager currently shows.
        selectTextStylePage(editTextSticker.viewPager.currentItem, true)
        editTextSticker.buttonPopularStyle.setOnClickListener(PopularStyleClickListener(this, 10))
        editTextSticker.buttonCustomStyle.setOnClickListener(ClickListener(this, 6))
        editTextSticker.buttonEffects.setOnClickListener(FragmentClickListener(this, 5))
        editTextSticker.buttonKeyboard.setOnClickListener(EditorClickListener(this, 9))
        editTextSticker.buttonDone.setOnClickListener(TextDoneClickListener(this, 8))
        editTextSticker.editText.onFocusChangeListener = EditTextFocusListener(this, editTextSticker)
        editTextSticker.editText.addTextChangedListener(StickerTextWatcher(this))
        // All three sticker panels start hidden; showLayout is what makes one visible.
        binding.controlSticker.root.visibility = View.GONE
        binding.selectSticker.root.visibility = View.GONE
        binding.editTextSticker.root.visibility = View.GONE
        scaleMode = editorViewModel.scaleMode.value
        background = editorViewModel.background.value
        savedFilterType = editorViewModel.filterType.value
        playStatus = editorViewModel.playbackState.value
        medias = editorViewModel.medias.value
        music = editorViewModel.music.value
        defaultIndex = albumViewModel.currentIndex.value
        viewModelCollector(ScaleModeCollector(this, null))
        viewModelCollector(BackgroundCollector(this, null))
        viewModelCollector(FilterCollector(this, null))
        viewModelCollector(PlaybackStateCollector(this, null))
        viewModelCollector(MediaCollector(this, null))
        viewModelCollector(MusicCollector(this, null))
        viewModelCollector(PositionCollector(this))
        viewModelCollector(StickerListCollector(this, null))
        viewModelCollector(MuteCollector(this, null))
        viewModelCollector(StoryCollector(this, null))
    }

    /**
     * Back first closes the top panel. If a sticker is still selected on the view and the new top
     * is a control panel, that sticker's row is selected again. Back also dismisses an open exit
     * dialog. Otherwise, unless a reset is in progress, it pauses playback and shows a new exit
     * confirmation.
     */
    override fun onBackPressed() {
        if (selectedItemStack.isNotEmpty()) {
            popLayout()
            if (binding.storyStickerView.selectedSticker != null) {
                val selectedSticker = binding.storyStickerView.selectedSticker
                if (selectedItemStack.isNotEmpty() &&
                    (selectedItemStack.peek() is LayoutState.TextControl ||
                            selectedItemStack.peek() is LayoutState.StickerControl)
                ) {
                    val index = selectedList.indexOfFirst { it.sticker == selectedSticker }
                    if (index != -1) {
                        binding.controlSticker.recyclerView.scrollToPosition(index)
                        selectSticker(selectedList, index, false)
                    }
                    return
                }
            }
            return
        }
        val dialog = exitDialog
        if (dialog != null) {
            if (dialog.isShowing) {
                exitDialog?.dismiss()
                return
            }
        }
        runIfReady {
            val dialogContext = context
            // If the fragment has no context, exitDialog becomes null and nothing is shown.
            exitDialog = if (dialogContext != null) {
                MaterialAlertDialogBuilder(dialogContext)
                    .setTitle(R.string.exit)
                    .setMessage(R.string.changes_wont_be_saved_sure_to_exit)
                    .setNegativeButton(android.R.string.cancel, CancelDialogListener)
                    .setPositiveButton(android.R.string.ok, ExitConfirmListener(this, 1))
                    .create()
            } else {
                null
            }
            editorViewModel.updatePlaybackState(PlaybackAction.PAUSE)
            exitDialog?.show()
        }
    }

    override fun logScreen() {
        trackStoryEvent("story_editor", editorViewModel.story.value)
    }

    // Shows only the stickers whose time range contains the given playback time
    fun updateStickerVisibility(time: Long) {
        var changed = false
        for (item in editorViewModel.stickers.value) {
            val startTime = item.startTimeMs
            // A sticker shows when the time is within its start and end times, both ends inclusive.
            val hiddenChanged = if (time <= item.endTimeMs && startTime <= time) {
                item.sticker!!.updateHidden(false)
            } else {
                item.sticker!!.updateHidden(true)
            }
            changed = changed or hiddenChanged
        }
        if (changed) {
            binding.storyStickerView.invalidate()
        }
    }

    /**
     * The UI work is posted to the view's queue so it runs on the UI thread. The view model state
     * becomes PLAY at once.
     */
    override fun onPlaybackStarted() {
        requireView().post(MainThreadJob(this, 5))
        editorViewModel.updatePlaybackState(PlaybackAction.PLAY)
    }

    override fun onProgress(progress: Float) {
        app.utils.DebugLog.d("zzzzzz onProgress = $progress")
        // Each progress value is posted to the UI thread. requireView() throws if the fragment's
        // view has been destroyed.
        requireView().post(ProgressRunnable(this, progress))
    }

    /**
     * Undoes the top panel's side effects, then shows the panel below without pushing it again.
     * When the stack ends up empty, the sticker view's selection is cleared and no panel is shown.
     */
    fun popLayout() {
        if (selectedItemStack.isEmpty()) {
            binding.storyStickerView.setSelectedSticker(-1)
            return
        }
        val layout = selectedItemStack.pop()
        // Closing a control panel clears the row selection and the timeline, but the sticker
        // view's selection stays.
        if (layout == LayoutState.StickerControl || layout == LayoutState.TextControl) {
            selectedRef.set(null)
            updateTimeline(null)
            binding.controlSticker.root.visibility = View.GONE
        } else if (layout == LayoutState.StickerPicker) {
            binding.selectSticker.root.visibility = View.GONE
        } else if (layout == LayoutState.TextInput) {
            binding.buttonSave.visibility = View.VISIBLE
            editorViewModel.selectSticker(null)
            binding.editTextSticker.root.visibility = View.GONE
            hideKeyboard(binding.editTextSticker.editText)
        } else if (layout == LayoutState.TextEdit) {
            binding.storyStickerView.setCanMultiSelect(true)
            selectedRef.set(null)
            stickerAdapter.updateSelection(-1, PAYLOAD_VIEW_SELECTED)
            updateTimeline(null)
            binding.storyStickerView.setSelectedSticker(-1)
            editorViewModel.selectSticker(null)
            binding.editTextSticker.root.visibility = View.GONE
            hideKeyboard(binding.editTextSticker.editText)
        }
        if (selectedItemStack.isEmpty()) {
            binding.storyStickerView.setSelectedSticker(-1)
            return
        }
        val curLayout = selectedItemStack.peek()
        showLayout(curLayout, false)
    }

    /**
     * Pairs each image slot in the template with a path. Fixed slots keep their own path; the
     * other slots take picked media. The resulting lottieData and image list replace the surface's
     * previous ones, but nothing loads until resetPreview runs.
     */
    fun loadStoryImages() {
        val story = editorViewModel.story.value
        val medias = editorViewModel.medias.value
        binding.progressLoading.visibility = View.VISIBLE
        val surfaceView = binding.storySurfaceView
        surfaceView.mCallback = this
        val images = emptyList<LottieImage>().toMutableList()
        // Holds one size per slot, in slot order, for the LottieData built below.
        val sizes = emptyList<ImageSize>().toMutableList()
        var mediaIndex = 0
        story.images.forEachIndexed { _, image ->
            val size = ImageSize(image.width, image.height)
            sizes.add(size)
            val path: String
            if (image.isFixed) {
                path = image.path
                app.utils.DebugLog.d("dww2 isFixed_${image.isFixed} path_${image.path}")
            } else {
                // Picked media fill the free slots from the last one backwards
                path = medias[medias.size - 1 - mediaIndex % medias.size].path
                mediaIndex++
            }
            images.add(LottieImage(path, image.width, image.height, image.isFixed))
        }
        surfaceView.lottieData = LottieData(story.lottieJsonConfig, story.width, story.height, sizes)
        surfaceView.images.clear()
        surfaceView.images.addAll(images)
    }

    fun logStoryEvent(name: String) {
        trackStoryEvent(name, editorViewModel.story.value)
    }

    /** The save balloon's name for logStoryEvent. */
    fun openStoryScreen(name: String) = logStoryEvent(name)

    /**
     * An index outside the list does nothing. Otherwise it pauses playback and makes the item
     * selected in the view model, the list row and the timeline. Only when selectOnView is true is
     * the sticker also unhidden and selected on the sticker view.
     */
    fun selectSticker(list: List<StickerItem>, index: Int, selectOnView: Boolean) {
        val item = list.getOrNull(index)
        if (item != null) {
            editorViewModel.updatePlaybackState(PlaybackAction.PAUSE)
            editorViewModel.selectSticker(item)
            selectedRef.set(item)
            updateTimeline(item)
            stickerAdapter.updateSelection(index, PAYLOAD_VIEW_SELECTED)
            if (selectOnView) {
                item.sticker?.updateHidden(false)
                binding.storyStickerView.setSelectedSticker(item.sticker)
            }
        }
    }

    /**
     * An index outside the list does nothing. Re-selecting the current pack only scrolls both
     * lists to the start. A different pack refills the detail list in place, selects its first
     * sticker and highlights the pack's title.
     */
    fun selectPack(packs: List<StickerPack>, index: Int) {
        val pack = packs.getOrNull(index)
        if (pack != null) {
            if (pack != currentPackRef.get()) {
                val list = referToItemStickerList
                list.clear()
                list.addAll(pack.stickers)
                selectedPackStickerRef.set(referToItemStickerList.firstOrNull())
                stickerListAdapter.updateSelection(0, PAYLOAD_VIEW_SELECTED)
                stickerListAdapter.notifyDataSetChanged()
                currentPackRef.set(pack)
                packAdapter.updateSelection(index, PAYLOAD_VIEW_SELECTED)
                binding.selectSticker.recyclerViewPackName.smoothScrollToPosition(index)
                binding.selectSticker.recyclerViewPackDetail.scrollToPosition(0)
            } else {
                binding.selectSticker.recyclerViewPackName.scrollToPosition(0)
                binding.selectSticker.recyclerViewPackDetail.scrollToPosition(0)
            }
        }
    }

    /**
     * Removes the sticker from the view model's list in place and clears every selection. It drops
     * the row from the control list with an item-level change notification, so other rows are not
     * rebound. It then reshapes the stack and closes the top panel if that panel no longer has
     * anything to show.
     */
    override fun onStickerDeleted(sticker: Sticker) {
        val stickers = editorViewModel.stickers.value
        stickers.removeIf { it.sticker == sticker }
        val ref = selectedRef
        ref.set(null)
        editorViewModel.selectSticker(null)
        updateTimeline(null)
        val index = selectedList.indexOfFirst { it.sticker == sticker }
        if (index != -1) {
            selectedList.removeAt(index)
            stickerAdapter.notifyItemRemoved(index)
        }
        updateStackTraceSticker("delete text sticker")
        if (selectedItemStack.isNotEmpty()) {
            val layout = selectedItemStack.peek()
            // A TextEdit panel always closes after a delete, because the text being edited no
            // longer exists.
            if (layout is LayoutState.TextEdit) {
                popLayout()
            } else if (layout is LayoutState.StickerControl) {
                if (editorViewModel.getImageStickers().isEmpty()) {
                    popLayout()
                }
            } else if (layout is LayoutState.TextControl && editorViewModel.getTextStickers().isEmpty()) {
                popLayout()
            }
        }
    }

    override fun onPause() {
        // Pauses through the view model before the fragment itself pauses.
        editorViewModel.updatePlaybackState(PlaybackAction.PAUSE)
        super.onPause()
    }

    override fun onStickerDragFinished(sticker: Sticker) {
    }

    override fun onStickerZoomFinished(sticker: Sticker) {
    }

    override fun onStickerAdded(sticker: Sticker?) {
    }

    override fun onStickerFlipped(sticker: Sticker) {
    }

    /**
     * Shows the icons as soon as a sticker is touched, before any click is resolved.
     */
    override fun onStickerTouchedDown(sticker: Sticker) {
        showStickerIcons(this, sticker)
    }

    override fun onRenderReady() {
    }

    override fun onReset() {
    }

    override fun onStickerDoubleTapped(sticker: Sticker) {
    }

    fun isEditingText(): Boolean {
        // True only while the text style editor (TextEdit) is the top panel.
        return selectedItemStack.isNotEmpty() && selectedItemStack.peek() is LayoutState.TextEdit
    }

    override fun onRenderStopped() {
    }

    /** Reloads the preview with the current photos, then runs the callback. */
    fun refreshPreview(onDone: () -> Unit) {
        // loadStoryImages must run before resetPreview, because the reset loads the template from
        // the lottieData it sets. The callback runs straight after, without waiting for loading to
        // finish.
        loadStoryImages()
        resetPreview()
        onDone()
    }

    fun runIfNotResetting(action: () -> Unit) = runIfReady(action)

    /** The text panel's style pages act on the selected text sticker, so they need one. */
    fun hasTextSticker(): Boolean = editorViewModel.getSelectedTextSticker() != null

    fun selectTab(page: Int, smoothScroll: Boolean) = selectTextStylePage(page, smoothScroll)

    /** Pauses the preview, then offers premium (which removes the watermark). */
    class PauseFirst(private val fragment: VideoEditorFragment) : () -> Unit {
        // If no activity is attached, only the pause happens.
        override fun invoke() {
            fragment.editorViewModel.updatePlaybackState(PlaybackAction.PAUSE)
            fragment.baseActivity?.openFragment(app.favorites.PremiumFragment(), R.id.main_container)
        }
    }

    companion object {

        const val REQUEST_CODE_NONE = 0

        @JvmStatic
        fun showStickerIcons(fragment: VideoEditorFragment, sticker: Sticker) {
            val stickerView = fragment.binding.storyStickerView
            if (!stickerView.iconsVisible) {
                stickerView.iconsVisible = true
                stickerView.borderVisible = true
                stickerView.invalidate()
            }
            if (sticker is DrawableSticker) {
                fragment.binding.storyStickerView.setIcons(
                    listOf(fragment.drawableDelete, fragment.drawableZoom, fragment.drawableFlip)
                )
            } else if (sticker is TextSticker) {
                fragment.binding.storyStickerView.setIcons(
                    listOf(fragment.drawableTextDelete, fragment.drawableZoom)
                )
            }
        }

        @JvmStatic
        fun selectStickerInList(fragment: VideoEditorFragment, sticker: Sticker) {
            showStickerIcons(fragment, sticker)
            val index = fragment.selectedList.indexOfFirst { it.sticker == sticker }
            if (index != -1) {
                fragment.binding.controlSticker.recyclerView.scrollToPosition(index)
                fragment.selectSticker(fragment.selectedList, index, false)
            }
        }

        @JvmStatic
        fun bindingOf(fragment: VideoEditorFragment): MainScreenBinding {
            return fragment.binding
        }
    }

    // Panels of the sticker and text editing flow
    abstract class LayoutState {
        object StickerControl : LayoutState()

        object TextControl : LayoutState()

        object TextInput : LayoutState()

        object StickerPicker : LayoutState()

        object TextEdit : LayoutState()
    }
}
