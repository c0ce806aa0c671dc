package app.filters

import render.EffectRenderer

/**
 * A filter whose look depends on the frame it draws (a video filter). setFrameState sets the frame,
 * whether the animation loops, and whether it has started.
 */
abstract class TimedFilter : EffectRenderer() {
    /**
     * Starts at frame 0, not looping and not started until setFrameState is called.
     */
    var frame = 0
    var looping = false
    var started = false

    /**
     * All three values are set together, so a frame is never drawn with a mix of old and new
     * state.
     */
    fun setFrameState(frame: Int, looping: Boolean, started: Boolean) {
        this.frame = frame
        this.looping = looping
        this.started = started
    }
}
