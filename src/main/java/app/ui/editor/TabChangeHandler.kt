/*
 * Routes a tap on an editor control tab to VideoEditorFragment. Items with id 4 or 5 open a layout
 * instead of switching pages; any other id marks the tab selected in the control adapter and
 * scrolls the view pager to the same index, so tab positions must match pager pages.
 */
package app.ui.editor

import app.models.PlaybackAction
import app.models.ViewControlItem
import ui.SelectableAdapter.Companion.PAYLOAD_VIEW_SELECTED

class TabChangeHandler(private val fragment: VideoEditorFragment) :
    Function2<List<ViewControlItem>, Int, Unit> {
    override fun invoke(tabs: List<ViewControlItem>, position: Int) {
        // Positions outside the list are ignored rather than throwing.
        val pack = tabs.getOrNull(position) ?: return
        when (pack.id) {
            // With text items present, their controls open; with none, the input layout opens and
            // playback is paused.
            4 -> {
                if (fragment.editorViewModel.getTextItems().isNotEmpty()) {
                    fragment.showLayout(
                        VideoEditorFragment.LayoutState.TextControl,
                        true
                    )
                } else {
                    fragment.showLayout(
                        VideoEditorFragment.LayoutState.TextInput,
                        true
                    )
                    fragment.editorViewModel.setPlaybackAction(PlaybackAction.PAUSE)
                }
            }
            // Same choice for stickers, but the picker path leaves playback as it is.
            5 -> {
                if (fragment.editorViewModel.getStickerItems().isNotEmpty()) {
                    fragment.showLayout(
                        VideoEditorFragment.LayoutState.StickerControl,
                        true
                    )
                } else {
                    fragment.showLayout(
                        VideoEditorFragment.LayoutState.StickerPicker,
                        true
                    )
                }
            }
            else -> {
                fragment.controlAdapter.updateSelection(
                    position,
                    PAYLOAD_VIEW_SELECTED
                )
                fragment.binding.viewPager.setCurrentItem(position, true)
            }
        }
    }
}
