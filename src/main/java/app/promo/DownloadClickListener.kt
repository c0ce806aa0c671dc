package app.promo

import android.view.View
import app.adapters.MusicAdapter
import app.encoding.FileNameEncoder
import app.net.MusicServer
import com.alroren.storymaker.models.Music
import java.util.Locale

/**
 * The download button of an online track: hands the track's CDN URL to the adapter's listener,
 * which starts the download. source tells where the click came from (1 = the row's button).
 */
class DownloadClickListener(
    private val adapter: MusicAdapter,
    private val item: Music,
    private val holder: MusicAdapter.MusicViewHolder,
    private val source: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val name = item.getOnlineFilename()
        // A track without an online file name has nothing to download, so the click is ignored.
        if (name.isNullOrEmpty()) return
        // The name is encoded before it goes into the URL. Locale.US keeps format independent of
        // the device language.
        val url = MusicServer.urlFormat().format(Locale.US, FileNameEncoder.encode(value = name))
        // bindingAdapterPosition is -1 once the row has left the adapter, and it is passed on
        // unchanged.
        adapter.listener?.onItemAction(holder.bindingAdapterPosition, url)
    }
}
