/*
 * Handles picking images into a list of selection slots held in albumViewModel.selectedMediaFlow.
 * Adding from the album fills the first empty slot, and onMediaClicked clears a slot in place
 * without shifting later slots. SelectedItemsCollector mirrors each emission of the selection into
 * the fragment's selectedList, redrawing changed slot thumbnails and the selected-photo count.
 * Album rows are refreshed with the PL_UPDATE_COUNT_SELECT payload whenever a path enters or
 * leaves the selection. Next proceeds only once no slot is empty: it copies the selection into
 * selectingViewModel and opens VideoEditorFragment after an ad step.
 */
package app.favorites

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.clicks.ClickListener
import app.clicks.EditorClickListener
import app.clicks.FragmentClickListener
import config.RemoteConfigHelper
import app.ext.collectWithViewModel
import app.helpers.ItemMoveCallback
import app.media.SelectionCache
import app.models.BackgroundGradient
import app.models.MediaEditAction
import app.models.StickerItem
import app.ui.editor.VideoEditorFragment
import utils.ToastUtils
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.MyApplication
import com.alroren.storymaker.models.MediaItem
import com.alroren.storymaker.models.StoryImage
import effect.EffectType
import filter.FilterType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class StorySelectMediaFragment : MediaFragment() {

    /**
     * Arguments are set in the constructor, so the fragment starts in image mode with the ADD
     * action; assigning arguments later replaces this whole Bundle.
     */
    init {
        arguments = Bundle().apply {
            putSerializable("KEY_TYPE", MediaItem.MediaType.IMAGE)
            putSerializable("KEY_ACTION", MediaEditAction.ADD)
        }
    }

    /**
     * The same position indexes both mediaList and the selection value, so both must describe the
     * same slots; the album row is refreshed before the slot is cleared.
     */
    override fun onMediaClicked(mediaList: ArrayList<MediaItem>, position: Int) {
        // refresh the selection count of the matching album item
        val itemSelectIndex = albumMediaList.indexOfFirst {  it.path == mediaList[position].path }
        // -1 means the cleared media isn't in the loaded album list, so no album row needs
        // redrawing.
        if (itemSelectIndex != -1) {
            mediaAdapter.notifyItemChanged(itemSelectIndex, "PL_UPDATE_COUNT_SELECT")
        }

        // update view model
        albumViewModel.selectedMediaFlow.update {
            // update can rerun this lambda when another writer changes the value concurrently, so
            // the new list is built from the passed-in value each time.
            StoryImage.cloneItemList(it).apply {
                // Clears the slot at index position of the selection list, leaving a gap instead of
                // shifting later slots.
                this[position].path = ""
            }
        }
    }

    override fun onMediaSelectionChanged(mediaList: ArrayList<MediaItem>, position: Int) {
        val newMedia = mediaList.getOrNull(position)
        // getOrNull turns an out-of-range position into null, and an empty path marks an unfilled
        // slot, so both cases do nothing.
        if (newMedia == null || TextUtils.isEmpty(newMedia.path)) {
            return
        }

        albumViewModel.setSelected(newMedia.path)
        baseActivity?.openFragment(SeeImageFragment(), R.id.main_container)
    }

    override fun onMediaAdded(mediaList: ArrayList<MediaItem>, position: Int) {
        val currentSelectedMedia = mediaList[position]
        // Example: slot paths ["x", "", ""] give emptyIndex 1, so the added photo fills the second
        // slot; with no empty slot emptyIndex is -1 and the selection stays unchanged.
        val emptyIndex = albumViewModel.selectedMedia.value.indexOfFirst { TextUtils.isEmpty(it.path) }
        val result = emptyIndex != -1

        // add image to view model
        if (emptyIndex != -1) {
            albumViewModel.selectedMediaFlow.update {
                StoryImage.cloneItemList(it).apply {
                    this[emptyIndex].path = currentSelectedMedia.path
                }
            }
        }

        // update view holder
        mediaAdapter.notifyItemChanged(position, "PL_UPDATE_COUNT_SELECT")

        // show toast
        if (!result) {
            // Reached only when every slot already had a path.
            ToastUtils.showToast(context, R.string.all_empty_slots_have_been_selected)
        }
    }

    override fun initView() {
        super.initView()

        // The collector keeps running across emissions; each one rewrites selectedList paths and
        // the count text.
        collectWithViewModel(this) {
            albumViewModel.selectedMedia.collect(SelectedItemsCollector(this@StorySelectMediaFragment))
        }


        // setup selecting images
        selectedList.clear()
        // Seeding with a copy gives the slot adapter one row per slot; SelectedItemsCollector
        // reads value[index] for each of these rows, so the flow value must never be shorter than
        // this list.
        selectedList.addAll(StoryImage.cloneItemList(albumViewModel.selectedMedia.value))
        binding.rvSelected.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = selectingAdapter
            ItemMoveCallback(selectingAdapter).let {
                val itemTouchHelper = ItemTouchHelper(it)
                itemTouchHelper.attachToRecyclerView(this)
            }
        }

        binding.buttonClearAll.setOnClickListener(ClickListener(this, 3))
        binding.buttonClearAll2.setOnClickListener(FragmentClickListener(this, 3))
        binding.buttonNext.setOnClickListener(EditorClickListener(this, 4))
        binding.buttonNext2.setOnClickListener(EditorClickListener(this, 4))

        binding.layoutSelected.visibility = View.VISIBLE

        // Any remote config failure falls back to false, which shows the buttonNext and
        // buttonClearAll pair.
        val buttonNextOnTop = try {
            RemoteConfigHelper.getInstance().getBoolean("button_next_on_top")
        } catch (ex: Exception) {
            false
        }

        // Only one of the two button pairs is made visible here.
        if (buttonNextOnTop) {
            binding.buttonNext2.visibility = View.VISIBLE
            binding.buttonClearAll2.visibility = View.VISIBLE
        } else {
            binding.buttonNext.visibility = View.VISIBLE
            binding.buttonClearAll.visibility = View.VISIBLE
        }
    }

    override fun popBackStackIfPossible() {
        // Incremented on every call, whether or not the parent actually pops.
        albumViewModel.backCount.update { it + 1 }
        super.popBackStackIfPossible()
    }

    override fun onAlbumSelected(albumName: String) {
        // Only filled slots are kept, so rows are refreshed just for album items that currently
        // hold a selection.
        val selectedItems = albumViewModel.selectedMedia.value.filter { it.path.isNotEmpty() }
        binding.tvAlbumName.text = albumName
        // Matching is by path, so an album item is refreshed if any slot holds its path.
        val newItems = albumMediaList.filter { it.path in selectedItems.map { it.path }.toSet() }
        for (item in newItems) {
            mediaAdapter.notifyItemChanged(albumMediaList.indexOf(item),
                "PL_UPDATE_COUNT_SELECT"
            )
        }
    }

    fun clearSelection() {
        // Paths are copied first because resetting the selection can make SelectedItemsCollector
        // overwrite selectedList paths in place, which would lose the rows to refresh.
        val selectedListCopy = StoryImage.cloneItemList(selectedList)
        albumViewModel.resetSelection(null, null, null)
        binding.rvSelected.scrollToPosition(0)
        // The set drops duplicate paths so each album row is notified once; empty paths are
        // unfilled slots and are skipped.
        for (selectedMediaPath in selectedListCopy.map { it.path }.toSet()) {
            if (TextUtils.isEmpty(selectedMediaPath)) continue

            val selectedIndex = albumMediaList.indexOfFirst { it.path == selectedMediaPath }
            if (selectedIndex != -1) {
                mediaAdapter.notifyItemChanged(selectedIndex,
                    "PL_UPDATE_COUNT_SELECT"
                )
            }
        }
    }

    fun onNextClicked() {
        var requireVipPhoto = false
        try {
            // A failed remote config read leaves requireVipPhoto false, so the VIP check is
            // skipped.
            requireVipPhoto = RemoteConfigHelper.getInstance().getBoolean("require_vip_photo")
        } catch (e: java.lang.Exception) {
        }

        // check vip
        if (requireVipPhoto && !MyApplication.adGate.isVip()) {
            showVipPrompt(false)
            return
        }

        // Counts slots with null or empty paths; e.g. 5 slots with 2 empty give 2, and the toast
        // below asks for 2 more photos.
        val minSelectedCount = albumViewModel.selectedMedia.value.filter { it.path.isNullOrEmpty() }.size
        if (minSelectedCount == 0) {
            // goto video editor
            selectingViewModel.apply {
                story.value = albumViewModel.story.value
                mediaListFlow.value = StoryImage.cloneItemList(albumViewModel.selectedMedia.value)
                audioInput.value = albumViewModel.audioInput.value
                // Starts on the first StoryImage that isn't fixed; -1 if no item qualifies.
                selectedIndex.value =
                    mediaList.value.indexOfFirst {
                        it is StoryImage && !it.isFixed
                    }
                // The remaining fields are reset to defaults so nothing from an earlier editor
                // visit carries over.
                filterType.value = FilterType.NOFILTER
                effectType.value = EffectType.DEFAULT
                backgroundGradient.value = BackgroundGradient()
                isEdited.value = false
                stickerItem.value = StickerItem()
                addedItems.value = ArrayList()
                currentTab.value = 0
                currentTool.value = 0
            }

            // Cleared only on the path that moves on to the editor.
            SelectionCache.getInstance().clear()

            // The parity of the current time acts as a coin flip: even milliseconds show an
            // interstitial first, odd ones go through runAfterAd; both open VideoEditorFragment
            // from their callback.
            val showRandomAds = System.currentTimeMillis() % 2 == 0L
            if (showRandomAds) {
                showInterstitialAd(renewAdObject = false, onAdDismiss = {
                    // open video editor
                    baseActivity?.openFragment(
                        VideoEditorFragment(),
                        R.id.main_container
                    )
                })
            } else {
                runAfterAd("clicked NextBtn to video editor") {
                    // open video editor
                    baseActivity?.openFragment(
                        VideoEditorFragment(),
                        R.id.main_container
                    )
                }
            }

            // Logged here, independent of the ad callbacks.
            logStoryClick("select_img_next_clicked", albumViewModel.story.value)
        } else {
            // The "0" placeholder in the string resource is replaced with the number of empty
            // slots.
            ToastUtils.showToastText(context, getString(R.string.you_need_to_choose_more_0_photos).replace("0", minSelectedCount.toString()))
        }
    }

    override fun onViewReady() {
        logScreen("screen_select_image")
    }

    /**
     * Mirrors each selection emission into fragment.selectedList and refreshes the header count.
     */
    class SelectedItemsCollector(private val fragment: StorySelectMediaFragment) :
        FlowCollector<ArrayList<MediaItem>> {
        override suspend fun emit(value: ArrayList<MediaItem>) {
            var index = 0
            for (selectedItem in fragment.selectedList) {
                // Only changed slots are redrawn with PL_UPDATE_THUMB and scrolled to; when
                // several change, the list ends up scrolled to the last of them.
                if (selectedItem.path != value[index].path) {
                    selectedItem.path = value[index].path
                    fragment.selectingAdapter.notifyItemChanged(index, "PL_UPDATE_THUMB")
                    fragment.binding.rvSelected.scrollToPosition(index)
                }
                index++
            }
            // Example: a fixed StoryImage, one with a path and one empty give a count of 1.
            val countedImages = value.filterIsInstance(StoryImage::class.java).filter { image ->
                !image.isFixed && image.path.isNotEmpty()
            }


            // The count is wrapped in a font tag and the string is rendered as HTML so the number
            // shows in the highlight colour.
            fragment.binding.tvSelectCount.text = Html.fromHtml(
                fragment.getString(R.string.select_0_photos).replace("0", "<font color='#9EF532'>"+ countedImages.size +"</font>"), Html.FROM_HTML_OPTION_USE_CSS_COLORS)
        }
    }
}
