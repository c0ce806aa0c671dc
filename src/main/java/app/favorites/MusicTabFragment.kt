/*
 * Shows one page of a music picker, chosen by the tab_position argument: tab 1 lists the device's
 * audio with a text search box, and any other tab lists online music filtered by tags. Loading
 * runs on a cached thread pool and returns to the UI thread through showMusic, which fills
 * allMusic and filteredMusic. The search watcher and TagFilter then rebuild filteredMusic from
 * allMusic and call syncSelection, which redraws the list. Tapping a row plays it on the parent
 * SelectMusicFragment's player and clears the selection on the other page. Downloads go through
 * the DownloadManager singleton, whose tasks map links each URL to a listener: it is set to
 * downloadCallback here, and set to null when downloads are cancelled or the fragment detaches.
 */
package app.favorites

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.MusicAdapter
import app.clicks.ClickListener
import app.clicks.DismissClickListener
import app.models.AudioModel
import app.encoding.FileNameEncoder
import app.net.MusicServer
import app.media.MediaStoreLoader
import app.story.adapter.TagAdapter
import app.tasks.DownloadManager
import app.tasks.MusicLoader
import app.utils.FileUtils
import app.utils.MediaItems
import utils.ToastUtils
import app.viewbinding.MusicTabBinding
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.models.BaseMedia
import com.alroren.storymaker.models.Music
import com.alroren.storymaker.views.NestedScrollableHost
import java.io.File
import java.util.Locale
import java.util.concurrent.Executors
import ui.BaseFragment
import ui.SelectableAdapter.Companion.PAYLOAD_VIEW_SELECTED

class MusicTabFragment : BaseFragment<MusicTabBinding>(), MusicAdapter.MusicActionListener {
    /**
     * True on the online tab. While it is false, startDownload and the download callbacks return
     * early. setupViews sets it only when arguments are present.
     */
    private var isDownloadTab = false

    /**
     * Every loaded track. Filters read from this list and never change it.
     */
    val allMusic = ArrayList<Music>()
    /**
     * The rows on screen. showMusic, the search watcher and TagFilter clear it and refill it in
     * place, and the adapter is created with it.
     */
    val filteredMusic = ArrayList<Music>()

    @get:JvmName("musicAdapterValue")
    private val musicAdapter by lazy { MusicAdapter(this, this.filteredMusic, this) }
    /**
     * Created lazily and only reached on the online tab. Its requireContext() throws if the
     * fragment is not attached, and TagFilter runs when a tag is picked.
     */
    private val tagAdapter by lazy {
        TagAdapter(
            requireContext(), this.tags, TagFilter(this)
        )
    }
    /**
     * Tag names shown by tagAdapter, replaced by showMusic on the online tab only.
     */
    private val tags = ArrayList<String>()

    /**
     * Runs loadLocalMusic or loadOnlineMusic off the main thread, so the UI thread never waits on
     * MediaStore or MusicLoader.
     */
    private val executor = Executors.newCachedThreadPool()

    /**
     * Registered in DownloadManager's tasks map under a task URL. Each handler returns early once
     * the fragment is detached or on the local tab, then finds the affected row and redraws it
     * with a payload.
     */
    private val downloadCallback = object : DownloadManager.DownloadListener {
        override fun onStart(task: DownloadManager.DownloadTask) {
            // The map entry is removed before the attachment checks, so it is gone even when the
            // fragment can no longer react.
            DownloadManager.getInstance(this@MusicTabFragment.context).tasks.remove(task.url)
            if (!this@MusicTabFragment.isAdded) {
                return
            }

            if (!this@MusicTabFragment.isDownloadTab) {
                return
            }
            val adapter = getMusicAdapter()
            // The task URL is looked up with findMusicByPath. Only an online track that matches
            // gets its path switched to the downloaded file, and a null task path is stored as an
            // empty string.
            val music = adapter.findMusicByPath(task.url)
            if (music != null && music.isOnlineMusic) {
                music.path = task.path ?: ""
                adapter.notifyItemChanged(
                    adapter.musicList.indexOf(music), "PAYLOAD_UPDATE_BUTTON_DOWNLOAD"
                )
            }
            app.utils.DebugLog.d(StringBuilder("downloadCallback onDownloadDone url = ").append(task.url).toString())
        }

        override fun onProgress(percent: Int, task: DownloadManager.DownloadTask) {
            if (!this@MusicTabFragment.isAdded) {
                return
            }

            if (!this@MusicTabFragment.isDownloadTab) {
                return
            }
            val adapter = getMusicAdapter()
            // Matches by rebuilding each online track's URL from onlineFilename with onlineUrl.
            // The percent argument is not passed to the adapter; only the progress payload is
            // sent.
            val music =
                adapter.musicList.firstOrNull { it.isOnlineMusic && onlineUrl(it.onlineFilename) == task.url }
            if (music != null) {
                adapter.notifyItemChanged(
                    adapter.musicList.indexOf(music), "PAYLOAD_UPDATE_PERCENT_DOWNLOAD"
                )
            }
        }

        override fun onFailure(errorCode: Int, task: DownloadManager.DownloadTask) {
            DownloadManager.getInstance(this@MusicTabFragment.context).tasks.remove(task.url)
            if (!this@MusicTabFragment.isAdded) {
                return
            }

            if (!this@MusicTabFragment.isDownloadTab) {
                return
            }
            val adapter = getMusicAdapter()
            val music = adapter.findMusicByPath(task.url)
            if (music != null && music.isOnlineMusic) {
                val context = adapter.fragment.context
                // Starts as offline and becomes online only if a context exists and the active
                // network reports connected or connecting. No context or no active network both
                // pick the network toast.
                var offline = true
                if (context != null) {
                    val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    if (activeNetworkInfo != null) {
                        offline = !activeNetworkInfo.isConnectedOrConnecting
                    }
                }
                if (offline) {
                    ToastUtils.showToast(
                        adapter.fragment.context,
                        R.string.network_unavaible
                    )
                } else {
                    ToastUtils.showToast(
                        adapter.fragment.context,
                        R.string.download_failed
                    )
                }
                // After either toast, the row's download button is redrawn.
                adapter.notifyItemChanged(
                    adapter.musicList.indexOf(music), "PAYLOAD_UPDATE_BUTTON_DOWNLOAD"
                )
            }
            app.utils.DebugLog.d("downloadCallback onDownloadError errorCode = $errorCode, url = ${task.url}")
        }
    }

    override fun onItemClick(position: Int) {
        // The position indexes filteredMusic. Out of range, the tap does nothing.
        val music = filteredMusic.getOrNull(position) ?: return

        getMusicAdapter().updateSelection(position, PAYLOAD_VIEW_SELECTED)

        val parent = parentFragment
        // Playback happens only under SelectMusicFragment. The shared player is stopped and
        // emptied before the one new item is set, and playWhenReady is set before prepare so
        // playback begins once prepared.
        if (parent is SelectMusicFragment) {
            // Stored on the parent so syncSelection on either page can find this track by path.
            parent.selectedMusic = music
            val sharedPlayer = parent.getPlayer()
            sharedPlayer.stop()
            sharedPlayer.clearMediaItems()

            val item = AudioModel(path = music.path)
            sharedPlayer.setMediaItem(MediaItems.single(item))
            sharedPlayer.setPlayWhenReady(true)

            sharedPlayer.prepare()

            parent.setPlaying(true)

            // Picks the other page: current item 1 gives 0, and any other value gives 1. Its
            // selection is set to -1 so only one page shows a selected row.
            val otherIndex = if (parent.getBinding().viewPager.currentItem == 1) 0 else 1
            val otherFragment = parent.getPageFragment(otherIndex)
            if (otherFragment is MusicTabFragment) {
                otherFragment.getMusicAdapter().updateSelection(-1, PAYLOAD_VIEW_SELECTED)
            }
        }
    }

    /**
     * Looks up each required child in order and updates id before each lookup, so the exception
     * names the first missing view. The root must be a RelativeLayout or the cast throws.
     */
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): MusicTabBinding {
        val view = inflater.inflate(R.layout.fragment_music_tab, parent, false)
        var id = R.id.btn_clear_search
        val btnClearSearch = ViewBindings.findChildViewById(view, R.id.btn_clear_search) as TextView?
        if (btnClearSearch != null) {
            id = R.id.et_search
            val etSearch = ViewBindings.findChildViewById(view, R.id.et_search) as AppCompatEditText?
            if (etSearch != null) {
                id = R.id.iv_search
                val ivSearch = ViewBindings.findChildViewById(view, R.id.iv_search) as AppCompatImageView?
                if (ivSearch != null) {
                    id = R.id.layout_header
                    val layoutHeader = ViewBindings.findChildViewById(view, R.id.layout_header) as FrameLayout?
                    if (layoutHeader != null) {
                        id = R.id.layout_search
                        val layoutSearch = ViewBindings.findChildViewById(view, R.id.layout_search) as LinearLayout?
                        if (layoutSearch != null) {
                            id = R.id.progress_bar
                            val progressBar = ViewBindings.findChildViewById(view, R.id.progress_bar) as ProgressBar?
                            if (progressBar != null) {
                                id = R.id.rv_music
                                val rvMusic = ViewBindings.findChildViewById(view, R.id.rv_music) as RecyclerView?
                                if (rvMusic != null) {
                                    id = R.id.rv_tag
                                    val rvTag = ViewBindings.findChildViewById(view, R.id.rv_tag) as RecyclerView?
                                    if (rvTag != null) {
                                        id = R.id.rv_tag_container
                                        val rvTagContainer = ViewBindings.findChildViewById(
                                            view,
                                            R.id.rv_tag_container
                                        ) as NestedScrollableHost?
                                        if (rvTagContainer != null) {
                                            id = R.id.textNoMedia
                                            val textNoMedia = ViewBindings.findChildViewById(view, R.id.textNoMedia) as TextView?
                                            if (textNoMedia != null) {
                                                return MusicTabBinding(
                                                    view as RelativeLayout,
                                                    btnClearSearch,
                                                    etSearch,
                                                    ivSearch,
                                                    layoutHeader,
                                                    layoutSearch,
                                                    progressBar,
                                                    rvMusic,
                                                    rvTag,
                                                    rvTagContainer,
                                                    textNoMedia
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Attaches the adapter and a drag listener, then configures the page from tab_position. With
     * no arguments neither branch runs, so nothing loads and isDownloadTab stays false.
     */
    override fun setupViews() {
        getBinding().rvMusic.adapter = getMusicAdapter()
        getBinding().rvMusic.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Starting a drag clears the search box's focus and hides the keyboard, the same
                // steps as the search key.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val context = requireContext()
                    val searchBox = MusicTabFragment.getBinding(this@MusicTabFragment).etSearch
                    if (searchBox != null) {
                        try {
                            if (searchBox.isFocused) {
                                searchBox.clearFocus()
                            }
                            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(searchBox.windowToken, 0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })

        val args = arguments
        if (args != null) {
            // Tab 1 is the device-music page: it has a search box and no tags.
            if (args.getInt("tab_position") == 1) {
                this.isDownloadTab = false
                getBinding().rvTagContainer.visibility = View.GONE
                getBinding().layoutSearch.visibility = View.VISIBLE

                executor.execute { loadLocalMusic() }

                // With select-all on focus, typing after refocusing replaces the old query.
                getBinding().etSearch.setSelectAllOnFocus(true)
                getBinding().etSearch.setOnEditorActionListener(HideKeyboardOnDoneListener(this))
                getBinding().etSearch.addTextChangedListener(SearchTextWatcher(this))
                getBinding().ivSearch.setOnClickListener(DismissClickListener(this, 3))
                getBinding().btnClearSearch.setOnClickListener(ClickListener(this, 2))
            } else {
                this.isDownloadTab = true
                getBinding().rvTagContainer.visibility = View.VISIBLE
                getBinding().layoutSearch.visibility = View.GONE
                // First use of tagAdapter, so it is created here, once the fragment is attached.
                getBinding().rvTag.adapter = tagAdapter

                executor.execute { loadOnlineMusic() }
            }
        }
    }

    override fun onItemAction(position: Int, url: String) {
        // Only online tracks at a valid filteredMusic position can be downloaded. The position is
        // passed on so the row can be redrawn.
        val music = filteredMusic.getOrNull(position) ?: return
        if (!music.isOnlineMusic) return

        if (!music.isVip) {
            startDownload(music, url, position)
            return
        }
        val context = context
        val isOffline = context == null
                || !context.getSharedPreferences(
            "com.ad_base.prefs",
            0
        ).getBoolean("com.ad_base.prefs.disable_ad", false)
        if (isOffline) {
            startDownload(music, url, position)
            return
        }
        startDownload(music, url, position)
    }

    /**
     * Returns without effect on the local tab, when onlineFilename is null, or when the file
     * already exists. The target is the music directory plus onlineFilename, for example a.mp3
     * becomes <musicDir>/a.mp3, and it is keyed by the given url.
     */
    private fun startDownload(music: Music, url: String, adapterPosition: Int) {
        if (!isDownloadTab) return
        val filename = music.onlineFilename ?: return
        try {
            val directory = FileUtils.getMusicDir(requireContext())
            val file = File(directory, filename)
            if (file.exists()) {
                return
            }
            val path = file.absolutePath
            val key = "unlocked.session.key.$path"
            val task = DownloadManager.DownloadTask(url, path, key)
            try {
                val manager = DownloadManager.getInstance(context)
                // A URL already in the map keeps its entry, even a null one left by
                // cancelDownloads, until refreshDownloadStates sets the callback again.
                if (!manager.tasks.containsKey(task.url)) {
                    manager.tasks[task.url] = downloadCallback
                }
                // If adding throws, the catch below reports a full queue: it removes the map
                // entry, shows a toast and redraws the download button.
                DownloadManager.getInstance(context).queue.add(task)

                getMusicAdapter().notifyItemChanged(
                    adapterPosition, "PAYLOAD_START_DOWNLOAD"
                )
            } catch (e: Exception) {
                e.printStackTrace()
                DownloadManager.getInstance(context).tasks.remove(task.url)
                val context = requireContext()
                ToastUtils.showText(
                    context,
                    context.getString(R.string.download_queue_is_full)
                )
                getMusicAdapter().notifyItemChanged(
                    adapterPosition, "PAYLOAD_UPDATE_BUTTON_DOWNLOAD"
                )
            }
        } catch (e: Exception) {
            // Other failures, such as requireContext on a detached fragment, are printed and leave
            // the row unchanged.
            e.printStackTrace()
        }
    }

    /**
     * Returns the download URLs of the rows on screen, in list order. A null onlineFilename is
     * skipped, and an empty one maps to an empty URL. cancelDownloads and refreshDownloadStates
     * use these URLs as tasks-map keys.
     */
    fun getMusicUrls(): List<String> {
        val names = ArrayList<String>()
        for (music in this.filteredMusic) {
            music.onlineFilename?.let { names.add(it) }
        }
        return ArrayList(names.map { onlineUrl(it) })
    }

    /**
     * Points every on-screen URL already in the tasks map back at downloadCallback, but adds no
     * new entries. It then redraws the whole list.
     */
    fun refreshDownloadStates() {
        val urls = getMusicUrls()

        val manager = DownloadManager.getInstance(context)

        for (url in urls) {
            if (manager.tasks.containsKey(url)) {
                manager.tasks[url] = downloadCallback
            }
        }
        getMusicAdapter().notifyDataSetChanged()
    }

    /**
     * Sets the listener of each given URL that is in the tasks map to null, keeping the key, so
     * its callbacks no longer reach this fragment.
     */
    fun cancelDownloads(urls: List<String>) {
        val manager = DownloadManager.getInstance(context)

        for (url in urls) {
            if (manager.tasks.containsKey(url)) {
                manager.tasks[url] = null
            }
        }
    }

    /**
     * Rebuilds the adapter's selection from the parent's selectedMusic by matching paths against
     * the adapter's list. The first match wins, and no match leaves -1; for example, a selected
     * path at index 2 gives selectedPosition 2. Outside SelectMusicFragment nothing is selected
     * and isPlaying is false. It ends with refreshDownloadStates, which redraws the list.
     */
    fun syncSelection() {
        val parent = parentFragment
        var selected: BaseMedia? = null
        val isPlaying: Boolean

        if (parent is SelectMusicFragment) {
            selected = parent.selectedMusic
            isPlaying = parent.getPlayer().isPlaying
        } else {
            isPlaying = false
        }

        val adapter = getMusicAdapter()
        adapter.isPlaying = isPlaying
        adapter.selectedPosition = -1

        if (selected != null) {
            val count = adapter.musicList.size
            for (i in 0 until count) {
                if (adapter.musicList[i].path == selected.path) {
                    adapter.selectedPosition = i
                    break
                }
            }
        }

        refreshDownloadStates()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The executor is shut down with the fragment, not its view, so a view that is recreated
        // (paging back) still loads its music on it.
        executor.shutdown()
    }

    override fun onDetach() {
        // Runs before super.onDetach while the context is still available, so DownloadManager can
        // be reached and this fragment's listeners cleared.
        cancelDownloads(getMusicUrls())
        super.onDetach()
    }

    /**
     * Runs on the executor: the app's music list and its tags (music_info.json).
     */
    private fun loadOnlineMusic() {
        // Does nothing if the fragment has no context when the task runs.
        val context = context?.applicationContext ?: return
        val result = MusicLoader(context).call()
        // result.first is the track list and result.second the tags. With no activity the result
        // is dropped.
        activity?.runOnUiThread { showMusic(result.first, result.second) }
    }

    /**
     * Runs on the executor: the device's music (MediaStore).
     */
    private fun loadLocalMusic() {
        val context = context?.applicationContext ?: return
        val tracks = MediaStoreLoader.loadAudio(context)
        // Device music has no tags, so an empty list is passed.
        activity?.runOnUiThread { showMusic(tracks, emptyList()) }
    }

    /**
     * Shows a loaded list, unfiltered, with the first tag selected; a list that arrives after the
     * view is gone is dropped.
     */
    private fun showMusic(music: List<Music>, tagList: List<String>) {
        if (view == null) return
        allMusic.clear()
        allMusic.addAll(music)
        filteredMusic.clear()
        filteredMusic.addAll(music)
        // Tags are replaced only on the online tab, the only place tagAdapter is used.
        if (isDownloadTab) {
            tags.clear()
            tags.addAll(tagList)
            tagAdapter.notifyDataSetChanged()
        }
        getBinding().progressBar.visibility = View.GONE
        // The no-media text shows only when the loaded list is empty.
        getBinding().textNoMedia.visibility = if (filteredMusic.isEmpty()) View.VISIBLE else View.GONE
        syncSelection()
    }

    fun getMusicAdapter(): MusicAdapter {
        return this.musicAdapter
    }

    companion object {
        private fun onlineUrl(filename: String?): String {
            // A null or empty filename gives an empty string. Otherwise the encoded name fills
            // MusicServer's format string, using Locale.US so any number formatting does not
            // depend on the device locale.
            return if (TextUtils.isEmpty(filename)) {
                ""
            } else String.format(
                Locale.US,
                MusicServer.urlFormat(),
                
                    FileNameEncoder.encode(
                        filename
                    )

            )
        }

        /**
         * Lets the watcher and scroll listener reach a fragment's binding through the class.
         */
        fun getBinding(fragment: MusicTabFragment): MusicTabBinding {
            return fragment.getBinding()
        }
    }
}
