/*
 * Holds the offset and speed settings for live playback and recomputes the current target offset
 * from a requested offset, which an adjusted offset may override, clamped to optional lower and
 * upper bounds. Every time field uses -9223372036854775807L to mean unset, so each check compares
 * against that value rather than zero. When the computed target changes, updateTarget also resets
 * the smoothed target and the last update, change and adjust timestamps, so later speed logic
 * restarts from the new target.
 */
package app.util2;

public final class LivePlaybackSpeedControl implements PlaybackSpeedControl {
    public final long minOffsetUs;
    public final long maxOffsetUs;
    public final float minSpeedRatio;
    public long targetOffsetUs;
    public long adjustedOffsetUs;
    public long lowerBoundUs;
    public long upperBoundUs;
    public float speedDownRatio;
    public float speedUpRatio;
    public float currentSpeed;
    public long lastAdjustUs;
    public long currentTargetUs;
    public long smoothedTargetUs;
    public long lastUpdateUs;
    public long lastChangeUs;

    public LivePlaybackSpeedControl(long minOffsetUs, long maxOffsetUs, float minSpeedRatio) {
        this.minOffsetUs = minOffsetUs;
        this.maxOffsetUs = maxOffsetUs;
        this.minSpeedRatio = minSpeedRatio;
        this.targetOffsetUs = -9223372036854775807L;
        this.adjustedOffsetUs = -9223372036854775807L;
        this.lowerBoundUs = -9223372036854775807L;
        this.upperBoundUs = -9223372036854775807L;
        this.speedDownRatio = 0.97f;
        this.speedUpRatio = 1.03f;
        this.currentSpeed = 1.0f;
        this.lastAdjustUs = -9223372036854775807L;
        this.currentTargetUs = -9223372036854775807L;
        this.smoothedTargetUs = -9223372036854775807L;
        this.lastUpdateUs = -9223372036854775807L;
        this.lastChangeUs = -9223372036854775807L;
    }

    /**
     * Example: target 5000, adjusted unset, lower 6000, upper 8000 gives 6000. With the target
     * unset, the result stays unset whatever the bounds are.
     */
    public final void updateTarget() {
        long target = this.targetOffsetUs;
        long clamped = -9223372036854775807L;
        if (target != -9223372036854775807L) {
            long adjusted = this.adjustedOffsetUs;
            if (adjusted != -9223372036854775807L) {
                target = adjusted;
            }
            // Keep the target between the lower and upper bounds when they are set
            long lower = this.lowerBoundUs;
            if (lower != -9223372036854775807L && target < lower) {
                target = lower;
            }
            long upper = this.upperBoundUs;
            // An unset upper bound leaves the target as it is. The lower clamp runs first, so if
            // lower exceeds upper, the upper bound wins.
            clamped = (upper == -9223372036854775807L || target <= upper) ? target : upper;
        }
        // An unchanged result leaves the smoothing state alone, so repeated calls with the same
        // inputs do nothing.
        if (this.currentTargetUs != clamped) {
            this.currentTargetUs = clamped;
            this.smoothedTargetUs = clamped;
            this.lastUpdateUs = -9223372036854775807L;
            this.lastChangeUs = -9223372036854775807L;
            this.lastAdjustUs = -9223372036854775807L;
        }
    }
}
