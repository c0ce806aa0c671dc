/*
 * Fragment that shows the story's media as a horizontal list and shares the editor and image-edit
 * view models with its activity. It keeps a local copy of the media items for the adapter. Taps on
 * the list go to OnSelectEditImageRef, which checks the selection through isSelectedPosition.
 */
package app.ui.editor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.story.adapter.ImageListAdapter
import ui.BaseFragment
import app.ext.collectWithViewModel
import app.viewmodel.EditImageViewModel
import app.viewmodel.EditorViewModel
import com.alroren.storymaker.databinding.FragmentEditorEditBinding
import com.alroren.storymaker.models.MediaItem

class EditorEditFragment : BaseFragment<FragmentEditorEditBinding>() {
    val editorViewModel: EditorViewModel by activityViewModels()
    val editImageViewModel: EditImageViewModel by activityViewModels()
    /**
     * The copy is taken from the view model's list on first use. Later emissions only patch paths
     * in place, so its length stays what it was at that moment.
     */
    private val imageList by lazy { arrayListOf<MediaItem>().apply { addAll(editorViewModel.mediaItems.value) } }
    val imageAdapter: ImageListAdapter by lazy {
        ImageListAdapter(
            this,
            imageList,
            OnSelectEditImageRef(this)
        )
    }

    fun isSelectedPosition(position: Int): Boolean =
        editorViewModel.selectedIndex.value == position

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentEditorEditBinding =
        FragmentEditorEditBinding.inflate(inflater, parent, false)

    override fun initView() {
        collectWithViewModel {
            editorViewModel.mediaItems.collect { list ->
                imageList.forEachIndexed { index, mediaItem ->
                    val newItem = list[index]
                    // Items are matched by index, and only rows whose path changed are refreshed.
                    // Each emitted list must be at least as long as imageList, otherwise
                    // list[index] throws.
                    if (mediaItem.path != newItem.path) {
                        mediaItem.path = newItem.path
                        imageAdapter.refreshItem(index)
                    }
                }
            }
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = imageAdapter
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
