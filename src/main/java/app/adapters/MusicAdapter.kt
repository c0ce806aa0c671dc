/*
 * Binds music tracks to rows showing name, duration, cover, a download control and a wave bar that
 * marks the playing track. Download state is looked up in the DownloadManager under a key built by
 * formatting MusicServer.urlFormat() with the encoded online filename. updateDownloadPercent,
 * isCached and findMusicByPath each build that key the same way, so they must change together.
 * String payloads drive partial updates. isPlaying and the inherited selectedPosition decide the
 * wave bar, so callers set isPlaying before notifying with the playing-state or selection payload.
 */
package app.adapters

import android.content.ContentUris
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.encoding.FileNameEncoder
import app.net.MusicServer
import app.ext.loadImage
import app.timeformat.TimeFormatter
import app.promo.DownloadClickListener
import app.tasks.DownloadManager
import ui.SelectableAdapter
import app.viewbinding.ProgressBinding
import com.bumptech.glide.request.RequestOptions
import com.alroren.storymaker.models.Music
import java.io.File
import java.util.Locale
import ui.SelectableAdapter.Companion.PAYLOAD_VIEW_SELECTED

class MusicAdapter(
    val fragment: Fragment,
    val musicList: ArrayList<Music>,
    @JvmField val listener: MusicActionListener?
) : SelectableAdapter() {

    companion object {

        private const val PAYLOAD_START_DOWNLOAD = "PAYLOAD_START_DOWNLOAD"
        private const val PAYLOAD_UPDATE_BUTTON_DOWNLOAD = "PAYLOAD_UPDATE_BUTTON_DOWNLOAD"
        private const val PAYLOAD_UPDATE_PLAYING_STATE = "PAYLOAD_UPDATE_PLAYING_STATE"

        // Static method for updating download progress
        fun updateDownloadPercent(
            adapter: MusicAdapter,
            holder: MusicViewHolder,
            item: Music
        ) {
            // Progress comes from progressMap under the download key. A missing entry, or an empty
            // filename giving the key "", shows 0. An entry of 42 sets "42%" and animates the
            // indicator to 42.
            val context = adapter.fragment.context
            val downloadManager = DownloadManager.getInstance(context)
            val downloadUrl = item.getOnlineFilename().let {
                if (it.isNullOrEmpty()) ""
                else MusicServer.urlFormat().format(
                    Locale.US,
                    FileNameEncoder.encode(value = it)
                )
            }
            val progress = downloadManager.progressMap[downloadUrl] ?: 0
            with(holder.binding) {
                tvProgress.text = "$progress%"
                progressIndicator.setProgressCompat(progress, true)
            }
        }
    }

    /**
     * Playing flag for the selected row. It is only read here, so a change shows after a
     * PAYLOAD_UPDATE_PLAYING_STATE or selection rebind.
     */
    var isPlaying: Boolean = false

    interface MusicActionListener {
        fun onItemAction(position: Int, action: String)
        fun onItemClick(position: Int)
    }

    class MusicViewHolder(@JvmField val binding: ProgressBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProgressBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
            .run {
                MusicViewHolder(this)
            }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MusicViewHolder).apply {
            val item = musicList[position]
            val context = fragment
            binding.apply {
                name.text = item.getName()
                duration.text = TimeFormatter.formatDuration(item.getDuration())
                // Asset tracks get no cover, and the thumbnail is cleared so a recycled row does
                // not keep the previous track's image.
                if (item.isAssetMusic()) {
                    thumbnail.setImageBitmap(null)
                } else {
                    // Online tracks load their cover from the server, local ones from the album art provider
                    val resource: Any = if (item.isOnlineMusic()) {
                        MusicServer.urlFormat().format(Locale.US, item.getOnlineThumbnail())
                    } else {
                        // Local covers come from the media store's album art URI with the album id
                        // appended.
                        ContentUris.withAppendedId(
                            Uri.parse("content://media/external/audio/albumart"),
                            item.getAlbumId()
                        )
                    }
                    val options = RequestOptions().override(250, 250)
                    thumbnail.loadImage(context, data = resource, requestOptions = options)
                }
            }
            // Percent is set first; updateDownloadState may then overwrite it with 0% when no
            // download task exists for the track.
            updateDownloadPercent(this@MusicAdapter, this, item)
            //Set state
            updateDownloadState(this)
            binding.ivDownload.run {
                setOnClickListener(DownloadClickListener(adapter = this@MusicAdapter, item = item, holder = this@apply,
                    source = 1
                ))
            }
            itemView.setOnClickListener(MusicItemClickListener(
                this@MusicAdapter,
                item,
                this@apply
            ))
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        (holder as MusicViewHolder).also {
            if (payloads.isEmpty()) {
                super.onBindViewHolder(it, position, payloads)
            } else {
                // Uses the holder's current position rather than the position argument when
                // reading the item.
                val item = musicList[it.bindingAdapterPosition]
                payloads.forEach { payload ->
                    when {
                        payload == PAYLOAD_VIEW_SELECTED -> updatePlayingIndicator(it)
                        // This payload is accepted but changes nothing in the row.
                        payload == "com.base.adapter.update.premium" -> {
                        }
                        // Switches the row to its progress group at once, without consulting the
                        // DownloadManager.
                        payload == PAYLOAD_START_DOWNLOAD -> {
                            it.binding.ivDownload.visibility = View.GONE
                            it.binding.grpDownloading.visibility = View.VISIBLE

                        }
                        payload == PAYLOAD_UPDATE_BUTTON_DOWNLOAD -> updateDownloadState(it)
                        // A literal string, so it must match exactly the payload the caller
                        // notifies with.
                        payload == "PAYLOAD_UPDATE_PERCENT_DOWNLOAD" -> updateDownloadPercent(
                            this, it, item
                        )

                        payload == PAYLOAD_UPDATE_PLAYING_STATE -> {
                            it.binding.waveBar.setPlaying(isPlaying)
                        }
                    }
                }
            }
        }
    }

    fun isCached(item: Music): Boolean {
        // Returns true only for online tracks whose download key is present in the
        // DownloadManager's tasks, meaning a download has been registered. Local and asset tracks
        // are never cached in this sense.
        if (item.isOnlineMusic()) {
            val fileName = item.getOnlineFilename()
            val context = fragment.context
            DownloadManager.getInstance(context).apply {
                val downloadUrl = if (fileName.isNullOrEmpty()) ""
                else MusicServer.urlFormat().format(
                    Locale.US, FileNameEncoder.encode(value = fileName)
                )
                return tasks.containsKey(downloadUrl)
            }
        }
        return false
    }

    fun updateDownloadState(holder: MusicViewHolder) {
        musicList.getOrNull(holder.bindingAdapterPosition)?.run {
            val isCached = isCached(this)
            // Only online tracks whose file at path does not exist need a download; every other
            // track counts as available.
            val needsDownload = when {
                //Check online music
                isOnlineMusic() -> {
                    !File(path).exists()
                }

                else -> false
            }
            //Update UI
            holder.binding.apply {
                // A download in progress shows its progress group in place of the button.
                ivDownload.visibility = if (needsDownload && !isCached) View.VISIBLE else View.GONE
                // A missing online file with no task shows the button and hides progress. Once a
                // task is registered, the button hides and the progress group shows. A local track
                // hides both.
                grpDownloading.visibility = if (isCached) View.VISIBLE else View.GONE
            }
            when {
                // The wave bar is hidden while the track still needs or is running a download, so
                // only an available track can show the playing indicator.
                needsDownload || isCached -> {
                    holder.binding.waveBar.setPlaying(false)
                    holder.binding.waveBar.visibility = View.GONE
                }

                else -> updatePlayingIndicator(holder)
            }
            if (isCached) {
                updateDownloadPercent(this@MusicAdapter, holder, this)
            } else {
                with(holder.binding) {
                    tvProgress.text = "0%"
                    progressIndicator.setProgress(0)
                }
            }
        }
    }

    fun updatePlayingIndicator(holder: MusicViewHolder) {
        // Only the row at the inherited selectedPosition shows the wave bar, animated according to
        // isPlaying; every other row hides it.
        if (selectedPosition == holder.bindingAdapterPosition) {
            holder.binding.waveBar.visibility = View.VISIBLE
            holder.binding.waveBar.setPlaying(isPlaying)
        } else {
            holder.binding.waveBar.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return musicList.size
    }

    override fun onSelectionChanged(holder: RecyclerView.ViewHolder) {
        updatePlayingIndicator(holder as MusicViewHolder)
    }

    fun findMusicByPath(path: String?): Music? {
        // Matches the given value against each online track's download key, not its local file
        // path. Non-online tracks never match, a null path matches nothing, and the first match
        // wins.
        return musicList.firstOrNull {
            val targetPath = when {
                it.isOnlineMusic() -> it.getOnlineFilename().let { filename ->
                    if (filename.isNullOrEmpty()) ""
                    else MusicServer.urlFormat().format(
                        Locale.US, FileNameEncoder.encode(value = filename)
                    )
                }

                else -> return@firstOrNull false
            }
            targetPath == path
        }
    }
}
