/*
 * Contract for a clock that reports a media position in microseconds together with its playback
 * parameters.
 */
package app.util2;

import androidx.media3.common.PlaybackParameters;

public interface MediaClock {
    PlaybackParameters getPlaybackParameters();

    long getPositionUs();

    void setPlaybackParameters(PlaybackParameters playbackParameters);
}
