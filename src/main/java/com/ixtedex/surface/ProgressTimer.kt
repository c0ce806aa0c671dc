/*
 * Turns a countdown ticking about every 33 ms into story playback progress, writing the fraction
 * and elapsed time under the renderer's lock. Ticks in SEEK or PAUSE change nothing; finishing
 * pins progress to 1, marks COMPLETE and posts a SurfaceTask.
 */
package com.ixtedex.surface

import android.os.CountDownTimer
import task.SurfaceTask

internal class ProgressTimer(private val owner: StorySurfaceView, remaining: Long) :
    CountDownTimer(remaining, 33L) {
    override fun onFinish() {
        val renderer = owner.renderer ?: return
        synchronized(renderer) {
            owner.renderer?.progressRef?.set(1f)
            owner.elapsedRef.set(owner.duration)
            owner.renderer?.setState(StoryRenderer.PlaybackState.COMPLETE)
            owner.handler.post(SurfaceTask(owner, 8))
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        val renderer = owner.renderer ?: return
        synchronized(renderer) {
            when (renderer.getState()) {
                StoryRenderer.PlaybackState.SEEK, StoryRenderer.PlaybackState.PAUSE -> Unit
                else -> {
                    // Multiplying by 1.0f keeps the division in floats; with duration 10000 and
                    // 7500 ms left this gives 0.25.
                    owner.renderer?.progressRef?.set((owner.duration - millisUntilFinished) * 1.0f / owner.duration)
                    owner.elapsedRef.set(owner.duration - millisUntilFinished)
                    owner.messageHandle(StorySurfaceView.MSG_PROGRESS)
                }
            }
        }
    }

    companion object {
        const val INITIAL_FLAG: Int = 0
    }
}
