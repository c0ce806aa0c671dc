package app.story.adapter

import androidx.fragment.app.Fragment
import app.models.EditorTab
import app.ui.editor.EditorBgFragment
import app.ui.editor.EditorEditFragment
import app.ui.editor.EditorFilterFragment
import app.ui.editor.EditorMusicFragment
import app.ui.editor.EditorScaleFragment
import app.ui.editor.VideoEditorFragment
import ui.BaseFragmentStateAdapter

class ToolPagerAdapter(
    fragment: VideoEditorFragment,
    private val listTab: List<EditorTab>,
) : BaseFragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return listTab.size
    }

    override fun createFragment(position: Int): Fragment {
        // The page is chosen by each tab's id, not by its position, so the tab list order
        // decides the page order. Ids 4, 5 and unknown ids get an empty Fragment.
        return when (listTab[position].id) {
            0 -> EditorEditFragment()
            1 -> EditorFilterFragment()
            2 -> EditorBgFragment()
            3 -> EditorMusicFragment()
            4 -> Fragment()
            5 -> Fragment()
            6 -> EditorScaleFragment()
            else -> Fragment()
        }
    }

}
