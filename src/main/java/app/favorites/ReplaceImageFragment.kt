/*
 * Image picker that swaps the currently selected media for the tapped image's path, then closes.
 */
package app.favorites

import android.os.Bundle
import app.models.MediaEditAction
import com.alroren.storymaker.models.MediaItem

class ReplaceImageFragment : MediaFragment() {

    /**
     * The arguments are built at construction, so every instance carries the image type and
     * replace action without a factory method.
     */
    init {
        val args = Bundle()
        args.putSerializable("KEY_TYPE", MediaItem.MediaType.IMAGE)
        args.putSerializable("KEY_ACTION", MediaEditAction.REPLACE)
        arguments = args
    }
    override fun onMediaClick(mediaList: ArrayList<MediaItem>, position: Int) {
        // Reads the selected index at tap time, so the replacement goes to whatever is selected
        // then.
        selectingViewModel.replaceMedia(
            selectingViewModel.selectedIndex.value, mediaList[position].path
        )

        closeScreen()
    }

    override fun onViewReady() {
        logScreen("screen_replace_image")
    }

    override fun onAlbumSelected(albumName: String) {
        binding.textAlbumName.text = albumName
    }
}
