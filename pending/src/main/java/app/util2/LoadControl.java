/*
 * Interface a player consults for buffering decisions: whether to keep loading or start playback,
 * how much back buffer to keep, which allocator to use, and when it is prepared, stopped or
 * released.
 */
package app.util2;

import mediasource.TrackGroupArray;
import player2.MediaPeriodId;
import player2.Timeline;
import trackselection.TrackSelection;
import upstream.Allocator;

public interface LoadControl {

    /**
     * A fresh Object serves as the period uid, so no other period id can share that uid.
     */
    @Deprecated
    public static final MediaPeriodId EMPTY_PERIOD_ID = new MediaPeriodId(new Object(), -1, -1, -1L, -1);

    long getBackBufferDurationUs();

    boolean isLoading();

    void onPrepared();

    void onReleased();

    void onStopped();

    boolean shouldContinueLoading(long playbackPositionUs, float playbackSpeed);

    @Deprecated
    default void onTracksSelectedLegacy(Renderer[] rendererArr, TrackGroupArray trackGroupArray, TrackSelection[] trackSelectionArr) {
        // Reads Timeline.EMPTY but forwards the call unchanged to onTracksSelected.
        Timeline emptyTimeline = Timeline.EMPTY;
        onTracksSelected(rendererArr, trackGroupArray, trackSelectionArr);
    }

    @Deprecated
    default boolean shouldStartPlaybackLegacy(long bufferedDurationUs, float playbackSpeed, boolean rebuffering, long targetLiveOffsetUs) {
        Timeline emptyTimeline = Timeline.EMPTY;
        return shouldStartPlayback(bufferedDurationUs, playbackSpeed, rebuffering, targetLiveOffsetUs);
    }

    default void onTracksSelected(Renderer[] renderers, TrackGroupArray trackGroups, TrackSelection[] trackSelections) {
        // Each new-style default forwards to its legacy counterpart, and each legacy default
        // forwards back, so an implementation overrides at least one method of each pair.
        onTracksSelectedLegacy(renderers, trackGroups, trackSelections);
    }

    default boolean shouldStartPlayback(long bufferedDurationUs, float playbackSpeed, boolean rebuffering, long targetLiveOffsetUs) {
        return shouldStartPlaybackLegacy(bufferedDurationUs, playbackSpeed, rebuffering, targetLiveOffsetUs);
    }

    Allocator getAllocator();
}
