/*
 * Applies PLAY and PAUSE commands from the editor view model to both the player and the story
 * surface renderer. Each emission is compared with fragment.playStatus and ignored when equal, so
 * only changes act; any other action value only updates playStatus. Renderer changes run inside a
 * lock on the renderer instance, re-reading surfaceView.renderer each time.
 */
package app.ui.editor

import app.models.PlaybackAction
import com.ixtedex.surface.StoryRenderer
import com.ixtedex.surface.StorySurfaceView
import kotlinx.coroutines.flow.FlowCollector

class VideoPlaybackCollector(private val fragment: VideoEditorFragment) {
    suspend fun collect() {
        fragment.editorViewModel.playbackAction
            .collect(VideoPlaybackStateSink(fragment))
    }

    private class VideoPlaybackStateSink(private val fragment: VideoEditorFragment) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val action = value as PlaybackAction

            val playing = StoryRenderer.PlaybackState.PLAYING
            if (fragment.playStatus == action) return
            fragment.playStatus = action
            when (action) {
                PlaybackAction.PLAY -> {
                    val surfaceView = fragment.binding.storySurfaceView
                    val complete = StoryRenderer.PlaybackState.COMPLETE
                    // A finished story starts over from the beginning
                    if (surfaceView.currentState == complete) {
                        // Play-when-ready is cleared before seeking to 0 ms, so the rewind happens
                        // while the player is held.
                        fragment.player.setPlayWhenReady(false)
                        fragment.player.seekTo(0L)
                    }

                    val renderer = surfaceView.renderer
                    if (renderer != null) {
                        // The lock keeps the COMPLETE check, the progress reset and the state
                        // change together against other code synchronizing on the same renderer.
                        synchronized(renderer) {
                            // Progress is zeroed only when the renderer itself reports COMPLETE,
                            // so a paused story resumes where it stopped.
                            if (surfaceView.renderer?.getState() == complete) {
                                surfaceView.renderer?.progressRef?.set(0f)
                            }
                            surfaceView.renderer?.setState(playing)
                            // The countdown messages go out in the order cancel, restart, start,
                            // so any running countdown is cancelled before a new one begins.
                            surfaceView.messageHandle(StorySurfaceView.MSG_COUNTDOWN_CANCEL)
                            surfaceView.messageHandle(StorySurfaceView.MSG_COUNTDOWN_RESTART)
                            surfaceView.messageHandle(StorySurfaceView.MSG_COUNTDOWN_START)
                        }
                    }
                    // The preview job goes onto the main handler, and the player is prepared only
                    // after it has been posted.
                    fragment.mainHandler.post(PreviewPlayJob(fragment, surfaceView, 2))
                    fragment.player.prepare()
                }

                PlaybackAction.PAUSE -> {
                    val surfaceView = fragment.binding.storySurfaceView
                    val renderer = surfaceView.renderer
                    if (renderer != null) {
                        synchronized(renderer) {
                            // Only a playing renderer is paused; a completed one keeps COMPLETE,
                            // so the next PLAY rewinds it.
                            if (surfaceView.renderer?.getState() == playing) {
                                surfaceView.messageHandle(StorySurfaceView.MSG_COUNTDOWN_CANCEL)
                                surfaceView.renderer?.setState(StoryRenderer.PlaybackState.PAUSE)
                            }
                        }
                    }
                    fragment.player.pause()
                    // PlayButtonResetRunnable runs on the main handler 100 ms after the player is
                    // paused.
                    fragment.mainHandler.postDelayed(PlayButtonResetRunnable(fragment, 1), 100L)
                }

                else -> {}
            }
        }
    }
}
