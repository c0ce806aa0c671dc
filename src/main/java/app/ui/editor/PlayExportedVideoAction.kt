package app.ui.editor

import app.actions.BaseAction

/**
 * After the ad step on the "saved" screen: plays the video that was just exported.
 */
class PlayExportedVideoAction(private val fragment: ExportVideoFragment) : BaseAction() {

    override fun perform() {
        // outputPath is read when the action runs, not when it is built.
        fragment.playVideo(fragment.outputPath)
    }
}
