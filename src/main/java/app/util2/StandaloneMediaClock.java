/*
 * Media clock driven by a system Clock. While started, the position advances from a stored base by
 * the real time elapsed since that base was set, scaled by the playback speed.
 */
package app.util2;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.Util;

public final class StandaloneMediaClock implements MediaClock {
    public final Clock clock;
    public PlaybackParameters playbackParameters;
    public long positionUs;
    public long startRealTimeMs;
    public boolean started;

    public StandaloneMediaClock(Clock clock) {
        this.clock = clock;
        this.playbackParameters = PlaybackParameters.DEFAULT;
    }

    public final void resetPosition(long positionUs) {
        this.positionUs = positionUs;
        if (this.started) {
            // While running, the real-time base restarts so elapsed time counts from the new
            // position.
            this.startRealTimeMs = this.clock.elapsedRealtime();
        }
    }

    public final void start() {
        if (this.started) {
            return;
        }
        this.startRealTimeMs = this.clock.elapsedRealtime();
        this.started = true;
    }

    @Override // app.util2.MediaClock
    public final void setPlaybackParameters(PlaybackParameters playbackParameters) {
        if (this.started) {
            // Rebasing to the current position first keeps time already played at the old speed
            // from being recomputed at the new one.
            resetPosition(getPositionUs());
        }
        this.playbackParameters = playbackParameters;
    }

    @Override // app.util2.MediaClock
    public final long getPositionUs() {
        long positionUs = this.positionUs;
        if (this.started) {
            long elapsedSinceStartMs = this.clock.elapsedRealtime() - this.startRealTimeMs;
            PlaybackParameters playbackParameters = this.playbackParameters;
            // Example at speed 1: a base of 1000000 us with 500 ms elapsed gives 1000000 + 500000
            // = 1500000 us. Other speeds go through getMediaTimeUsForPlayoutTimeMs.
            return positionUs + (playbackParameters.speed == 1.0f ? Util.msToUs(elapsedSinceStartMs) : playbackParameters.getMediaTimeUsForPlayoutTimeMs(elapsedSinceStartMs));
        }
        return positionUs;
    }

    @Override // app.util2.MediaClock
    public final PlaybackParameters getPlaybackParameters() {
        return this.playbackParameters;
    }
}
