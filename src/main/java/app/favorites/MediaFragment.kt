/*
 * A media picker screen that reads the device's photos or videos off the UI thread, shows them in
 * a three-column grid, and offers an album list that fades in and out over it. Loaded media goes
 * through showMedia, which fills mediaList, albumMediaList and albums, then selects the first
 * album. The adapters share those same list instances, so every change must be followed by an
 * adapter refresh. Taps on the grid and the selected strip come back through the adapter
 * callbacks. Subclasses fill in the empty open hooks (onAlbumSelected and the MediaCallbacks
 * methods) to react.
 */
package app.favorites

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.AlbumAdapter
import app.adapters.PerformAction
import app.adapters.MediaAdapter
import app.adapters.SelectedMediaAdapter
import app.clicks.MultiActionClickListener
import app.clicks.NavigationClickListener
import app.ext.collectWithViewModel
import app.media.MediaStoreLoader
import app.media.SelectionCache
import app.models.AlbumMedia
import app.models.MediaEditAction
import app.viewbinding.MediaFragmentBinding
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.MyApplication
import com.alroren.storymaker.models.MediaItem
import kotlinx.coroutines.flow.update
import app.viewmodels.AlbumViewModel
import app.viewmodels.CrownViewModel
import app.viewmodel.EditorViewModel
import ui.BaseFragment
import app.selection.SwapListener
import callbacks.MediaCallbacks
import java.util.concurrent.Executors
import utils.ToastUtils

open class MediaFragment : BaseFragment<MediaFragmentBinding>(), SwapListener, MediaCallbacks {

    /**
     * On API 33 and above, the typed getSerializable overload is used, and below that a cast is
     * used. A missing or mismatched argument falls back to NONE, and that value is passed straight
     * to the loader.
     */
    private val type: MediaItem.MediaType by lazy {
        (if (Build.VERSION.SDK_INT >= 33) arguments?.getSerializable(
            "KEY_TYPE",
            MediaItem.MediaType::class.java
        ) else arguments?.getSerializable("KEY_TYPE") as? MediaItem.MediaType)
            ?: MediaItem.MediaType.NONE
    }
    /**
     * This follows the same lookup as type. Without an argument the picker behaves as ADD, so a
     * tap sends the tile to onMediaAdded.
     */
    private val action: MediaEditAction by lazy {
        (if (Build.VERSION.SDK_INT >= 33) arguments?.getSerializable(
            "KEY_ACTION",
            MediaEditAction::class.java
        ) else arguments?.getSerializable("KEY_ACTION") as? MediaEditAction)
            ?: MediaEditAction.ADD
    }
    private val mediaViewModel: CrownViewModel by activityViewModels()
    val albumViewModel by activityViewModels<AlbumViewModel>()
    val selectingViewModel by activityViewModels<EditorViewModel>()

    /**
     * This holds every loaded item. It is non-empty only after showMedia has run, which is how a
     * rebuilt view knows it can skip loading.
     */
    val mediaList = arrayListOf<MediaItem>()
    val selectedList = arrayListOf<MediaItem>()
    /**
     * This is the list the grid adapter actually displays. It starts as a full copy of mediaList,
     * and subclasses may narrow it per album.
     */
    val albumMediaList = arrayListOf<MediaItem>()
    @JvmField
    val albums = arrayListOf<AlbumMedia>()
    /**
     * Each adapter holds a reference to its list field rather than a copy, so these lists are
     * cleared and refilled in place and never reassigned.
     */
    val mediaAdapter by lazy { MediaAdapter(this, albumMediaList, this) }
    val albumAdapter by lazy { AlbumAdapter(this, albums, AlbumSelectReference(this)) }
    val selectingAdapter by lazy { SelectedMediaAdapter(this, selectedList, this, this) }
    /**
     * A cached pool creates threads as needed. It is shut down in onDestroy, so no new load can be
     * queued after that.
     */
    private val executor = Executors.newCachedThreadPool()

    final override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MediaFragmentBinding {
        return MediaFragmentBinding.inflate(inflater, container, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setupViews() {
        collectWithViewModel {
            // The emitted value is ignored. Each emission only re-reads the ad gate and shows or
            // hides the banner slot.
            mediaViewModel.adsState.collect {
                binding.adsContainer.visibility =
                    if (!MyApplication.adGate.shouldHideAds()) View.VISIBLE else View.GONE

            }
        }

        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = mediaAdapter
        }
        binding.recyclerViewAlbum.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = albumAdapter
        }
        binding.mediaAlbum.setOnClickListener(MultiActionClickListener(this, 3))
        binding.buttonBack.setOnClickListener(NavigationClickListener(this, 2))
        val adsContainer = binding.adsContainer
        loadBanner(adsContainer)


        // The 250 ms delay lets the screen appear before the load starts. The isAdded check drops
        // the callback if the fragment was removed during that delay.
        binding.root.postDelayed({
            // The device media is read off the UI thread once the screen shows. A view rebuilt
            // over lists already filled (back from a preview) only shows the open album's name
            // again; a new picker shows what an earlier one read, until the selection goes to the
            // editor (SelectionCache).
            if (!isAdded) return@postDelayed
            if (mediaList.isNotEmpty()) {
                // If selectedPosition is out of range, getOrNull yields null and nothing is
                // re-selected.
                albums.getOrNull(albumAdapter.selectedPosition)?.let { onAlbumSelected(it.name) }
                return@postDelayed
            }
            val cache = SelectionCache.getInstance()
            if (!cache.isEmpty()) {
                showMedia(cache.media, cache.albums)
            } else {
                val context = requireContext().applicationContext
                val allName = getString(R.string.picker_all_photos)
                // The application context is captured before the thread starts, so the background
                // work never touches the fragment's own context.
                executor.execute {
                    val media = MediaStoreLoader.loadMedia(context, type)
                    val albumList = MediaStoreLoader.groupAlbums(media, allName)
                    cache.put(media, albumList)
                    // When the activity is gone, activity is null and the result is discarded,
                    // although it has already been stored in the cache.
                    activity?.runOnUiThread { showMedia(media, albumList) }
                }
            }
        }, 250)
    }

    /**
     * Fills the grid with every item (the first album) and the album switcher with the albums; a
     * result that arrives after the view is gone is dropped.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showMedia(media: List<MediaItem>, albumList: List<AlbumMedia>) {
        // A load that finishes after onDestroyView finds no view, so nothing is written to the
        // lists or adapters.
        if (view == null) return
        mediaList.clear()
        mediaList.addAll(media)
        albumMediaList.clear()
        albumMediaList.addAll(media)
        albums.clear()
        albums.addAll(albumList)
        mediaAdapter.refresh()
        albumAdapter.notifyDataSetChanged()
        albums.firstOrNull()?.let { onAlbumSelected(it.name) }
    }


    /**
     * This listener makes the album list visible as soon as the fade-in starts, so the alpha
     * change from 0 to 1 can actually be seen.
     */
    class AnimationStartShower(val fragment: MediaFragment) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            fragment.binding.recyclerViewAlbum.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {

        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    }

    /**
     * This listener sets the list to GONE only after the fade-out finishes. Hiding it at the start
     * would cut the animation off.
     */
    class AnimationEndHider(val fragment: MediaFragment) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            fragment.binding.recyclerViewAlbum.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    }

    fun toggleAlbumVisibility() {
        // The button's selected state stands for whether the album list is open: selected means it
        // is open and should fade out.
        if (binding.mediaAlbum.isSelected) {
            activity?.runOnUiThread {
                ObjectAnimator
                    .ofFloat(binding.recyclerViewAlbum, View.ALPHA, 1f, 0f)
                    .apply {
                        addListener(AnimationEndHider(this@MediaFragment))
                        start()
                    }
            }
        } else {
            activity?.runOnUiThread {
                ObjectAnimator
                    .ofFloat(binding.recyclerViewAlbum, View.ALPHA, 0f, 1f)
                    .apply {
                        addListener(AnimationStartShower(this@MediaFragment))
                        start()
                    }

            }
            binding.recyclerViewAlbum.scrollToPosition(0)
        }
        // The state flips right away, not when the animation ends, so a second tap during a fade
        // starts the opposite animation.
        binding.mediaAlbum.isSelected = !binding.mediaAlbum.isSelected
    }

    final override fun onDestroy() {
        // shutdown() lets a load that is already running finish. Its result is then dropped by the
        // activity and view checks on its way back.
        executor.shutdown()
        super.onDestroy()

    }

    override fun onMediaClicked(mediaList: ArrayList<MediaItem>, position: Int) {
    }

    override fun onMediaSelectionChanged(mediaList: ArrayList<MediaItem>, position: Int) {
    }

    override fun onMediaListChanged(mediaList: ArrayList<MediaItem>, position: Int) {

    }

    /**
     * A grid tile: its zoom button previews it, a tap picks it, for a slot (ADD) or as the editor's
     * new image (REPLACE). A tile whose thumbnail failed to load is not picked.
     */
    override fun onItemAction(position: Int, action: PerformAction) {
        // A position outside the grid list, such as a stale one after a refresh, is ignored.
        if (albumMediaList.getOrNull(position) == null) return
        if (action == PerformAction.VIEW) {
            onMediaSelectionChanged(albumMediaList, position)
            return
        }
        if (albumMediaList[position].isError) {
            ToastUtils.show(context, R.string.image_is_error)
            return
        }
        // In REPLACE mode the tile goes to onMediaClick; every other action adds it to a slot.
        if (this.action == MediaEditAction.REPLACE) {
            onMediaClick(albumMediaList, position)
        } else {
            onMediaAdded(albumMediaList, position)
        }
    }

    /**
     * A tap on a slot of the selected strip previews it.
     */
    override fun onSelectMedia(path: String, position: Int, reselect: Boolean) {
        onMediaSelectionChanged(selectedList, position)
    }

    /**
     * The clear button of a slot empties it.
     */
    override fun onRemoveMedia(item: MediaItem, position: Int) {
        onMediaClicked(selectedList, position)
    }

    open fun onAlbumSelected(albumName: String) {
    }

    // Swaps the paths of the two items so the selection order changes in place
    final override fun swapItems(fromPosition: Int, toPosition: Int) {
        // The lambda parameter shadows the selectedList field. Only the path fields of the two
        // items are exchanged, so the items themselves stay where they are. Both positions must be
        // valid indices of that list.
        albumViewModel.selectedItems.update { selectedList ->
            val temp = selectedList[fromPosition].path
            selectedList[fromPosition].path = selectedList[toPosition].path
            selectedList[toPosition].path = temp
            selectedList
        }
    }
}
