/*
 * Owns one media period for the playback queue. The constructor creates the period through the
 * media source list, applyTrackSelection turns a selector result into per-renderer sample streams,
 * and release hands the period back. Holders link through next, and only the last one, whose next
 * is null, forwards enable and disable notifications to its selections. Streams, retain flags and
 * results are indexed by renderer, and rendererPositionOffsetUs shifts period time into renderer
 * time.
 */
package app.util2;

import android.util.Pair;

import java.util.Objects;

import common.Log2;
import mediasource.ClippingMediaPeriod;
import mediasource.MediaPeriod;
import mediasource.MediaSource;
import mediasource.SampleStream;
import mediasource.TrackGroupArray;
import player2.Timeline;
import stream.EmptySampleStream;
import trackselection.TrackSelection;
import trackselection.TrackSelector;
import trackselection.TrackSelectorResult;
import upstream.Allocator;

public final class MediaPeriodHolder {
    public boolean prepared;
    public boolean hasEnabledTracks;
    public boolean allRenderersInCorrectState;
    public MediaPeriodHolder next;
    public final RendererCapabilities[] rendererCapabilities;
    public long rendererPositionOffsetUs;
    public final TrackSelector trackSelector;
    public final MediaSourceList mediaSourceList;
    public final Object uid;
    public MediaPeriodInfo info;
    public TrackGroupArray trackGroups;
    public TrackSelectorResult trackSelectorResult;
    public final SampleStream[] sampleStreams;
    public final boolean[] mayRetainStreamFlags;
    public final MediaPeriod mediaPeriod;

    public MediaPeriodHolder(RendererCapabilities[] rendererArr, long rendererPositionOffsetUs, TrackSelector trackSelector, Allocator allocator, MediaSourceList mediaSourceList, MediaPeriodInfo info, TrackSelectorResult emptyTrackSelectorResult) {
        this.rendererCapabilities = rendererArr;
        this.rendererPositionOffsetUs = rendererPositionOffsetUs;
        this.trackSelector = trackSelector;
        this.mediaSourceList = mediaSourceList;
        MediaSource.PeriodId periodId = info.id;
        this.uid = periodId.periodUid;
        this.info = info;
        this.trackGroups = TrackGroupArray.EMPTY;
        this.trackSelectorResult = emptyTrackSelectorResult;
        this.sampleStreams = new SampleStream[rendererArr.length];
        this.mayRetainStreamFlags = new boolean[rendererArr.length];
        long startPositionUs = info.startPositionUs;
        long durationUs = info.durationUs;
        Objects.requireNonNull(mediaSourceList);
        Object periodUid = periodId.periodUid;
        int classInit = ConcatenatedTimeline.CLASS_INIT;
        // The period uid pairs the child source uid with the child period uid.
        Pair pair = (Pair) periodUid;
        Object childSourceUid = pair.first;
        MediaSource.PeriodId childPeriodId = periodId.copyWithPeriodUid(pair.second);
        // The child source must already be registered under its uid; otherwise requireNonNull
        // throws before any period is created.
        MediaSourceList.MediaSourceHolder holder = (MediaSourceList.MediaSourceHolder) mediaSourceList.mediaSourceByUid.get(childSourceUid);
        Objects.requireNonNull(holder);
        // Registration order: mark the holder enabled, enable the child source when it has a
        // listener entry, record the active id, create the period, map it to its holder, and only
        // then sweep unused sources.
        mediaSourceList.enabledMediaSourceHolders.add(holder);
        MediaSourceList.MediaSourceAndListener childSource = mediaSourceList.childSources.get(holder);
        if (childSource != null) {
            childSource.mediaSource.enable(childSource.caller);
        }
        holder.activeMediaPeriodIds.add(childPeriodId);
        MediaPeriod createdPeriod = holder.mediaSource.createPeriod(childPeriodId, allocator, startPositionUs);
        mediaSourceList.mediaSourceByMediaPeriod.put(createdPeriod, holder);
        mediaSourceList.disableUnusedMediaSources();
        // Any duration other than the sentinel -9223372036854775807 wraps the period in a
        // ClippingMediaPeriod ending at durationUs. The map above keeps the unwrapped period,
        // which is why release unwraps it.
        this.mediaPeriod = durationUs != -9223372036854775807L ? new ClippingMediaPeriod(createdPeriod, true, 0L, durationUs) : createdPeriod;
    }

    public final long applyTrackSelection(TrackSelectorResult newTrackSelectorResult, long positionUs, boolean forceRecreateStreams, boolean[] streamResetFlags) {
        int i = 0;
        // A renderer's stream may be kept only when recreation is not forced and the new result is
        // equivalent to the old one for that renderer.
        while (true) {
            int i2 = newTrackSelectorResult.length;
            boolean z = true;
            if (i >= i2) {
                break;
            }
            boolean[] retainFlags = this.mayRetainStreamFlags;
            if (forceRecreateStreams || !newTrackSelectorResult.isEquivalent(this.trackSelectorResult, i)) {
                z = false;
            }
            retainFlags[i] = z;
            i++;
        }
        SampleStream[] streams = this.sampleStreams;
        int i3 = 0;
        // Slots of renderers with trackType -2 are cleared first, so selectTracks never receives
        // the EmptySampleStream placeholders this method installed on an earlier call.
        while (true) {
            RendererCapabilities[] capabilities = this.rendererCapabilities;
            if (i3 >= capabilities.length) {
                break;
            }
            if (((BaseRenderer) capabilities[i3]).trackType == -2) {
                streams[i3] = null;
            }
            i3++;
        }
        // Old selections get onDisabled before the result is swapped, and new ones get onEnabled
        // after, so each selection hears from the result it belongs to.
        disableTrackSelectionsInResult();
        this.trackSelectorResult = newTrackSelectorResult;
        enableTrackSelectionsInResult();
        // The position the period returns is passed back to the caller unchanged.
        long i4 = this.mediaPeriod.selectTracks(newTrackSelectorResult.selections, this.mayRetainStreamFlags, this.sampleStreams, streamResetFlags, positionUs);
        SampleStream[] streams2 = this.sampleStreams;
        int i5 = 0;
        while (true) {
            RendererCapabilities[] capabilities2 = this.rendererCapabilities;
            if (i5 >= capabilities2.length) {
                break;
            }
            // Enabled renderers with trackType -2 receive an EmptySampleStream placeholder instead
            // of a period stream.
            if (((BaseRenderer) capabilities2[i5]).trackType == -2 && this.trackSelectorResult.isRendererEnabled(i5)) {
                streams2[i5] = new EmptySampleStream();
            }
            i5++;
        }
        // hasEnabledTracks becomes true only for a non-null stream on a renderer whose trackType
        // is not -2. checkState requires every non-null stream's renderer to be enabled and every
        // null stream's selection to be null.
        this.hasEnabledTracks = false;
        int i6 = 0;
        while (true) {
            SampleStream[] streams3 = this.sampleStreams;
            if (i6 >= streams3.length) {
                break;
            }
            if (streams3[i6] != null) {
                base.FontLoader.checkState(newTrackSelectorResult.isRendererEnabled(i6));
                if (((BaseRenderer) this.rendererCapabilities[i6]).trackType != -2) {
                    this.hasEnabledTracks = true;
                }
            } else {
                base.FontLoader.checkState(newTrackSelectorResult.selections[i6] == null);
            }
            i6++;
        }
        return i4;
    }

    public final void disableTrackSelectionsInResult() {
        // Only the loading period, the last holder, forwards disable calls to its selections;
        // earlier holders return at once.
        if (!isLoadingMediaPeriod()) {
            return;
        }
        int i = 0;
        while (true) {
            TrackSelectorResult result = this.trackSelectorResult;
            if (i >= result.length) {
                return;
            }
            boolean enabled = result.isRendererEnabled(i);
            TrackSelection selection = this.trackSelectorResult.selections[i];
            if (enabled && selection != null) {
                selection.onDisabled();
            }
            i++;
        }
    }

    public final void enableTrackSelectionsInResult() {
        // Mirrors the disable pass, calling onEnabled on each selection of an enabled renderer.
        if (!isLoadingMediaPeriod()) {
            return;
        }
        int i = 0;
        while (true) {
            TrackSelectorResult result = this.trackSelectorResult;
            if (i >= result.length) {
                return;
            }
            boolean enabled = result.isRendererEnabled(i);
            TrackSelection selection = this.trackSelectorResult.selections[i];
            if (enabled && selection != null) {
                selection.onEnabled();
            }
            i++;
        }
    }

    public final long getBufferedPositionUs() {
        // Before preparation, the start position stands in for the buffered position.
        if (!this.prepared) {
            return this.info.startPositionUs;
        }
        long e = this.hasEnabledTracks ? this.mediaPeriod.getBufferedPositionUs() : Long.MIN_VALUE;
        // Long.MIN_VALUE from the period, or having no enabled tracks, means fully buffered, so
        // the period end is reported; an info end of 5000000 is returned as is.
        return e == Long.MIN_VALUE ? this.info.endPositionUs : e;
    }

    public final long getStartPositionRendererTime() {
        // Example: a start of 0 with an offset of 1000000 gives a renderer time of 1000000.
        return this.info.startPositionUs + this.rendererPositionOffsetUs;
    }

    public final boolean isFullyBuffered() {
        return this.prepared && (!this.hasEnabledTracks || this.mediaPeriod.getBufferedPositionUs() == Long.MIN_VALUE);
    }

    public final void release() {
        disableTrackSelectionsInResult();
        MediaSourceList sourceList = this.mediaSourceList;
        MediaPeriod period = this.mediaPeriod;
        // A RuntimeException from releasePeriod is logged instead of propagated.
        try {
            if (period instanceof ClippingMediaPeriod) {
                sourceList.releasePeriod(((ClippingMediaPeriod) period).mediaPeriod);
            } else {
                sourceList.releasePeriod(period);
            }
        } catch (RuntimeException e) {
            Log2.error("MediaPeriodHolder", "Period release failed.", e);
        }
    }

    public final TrackSelectorResult selectTracks(float playbackSpeed, Timeline timeline) throws PlayerException {
        // Computes a result and pushes the playback speed into its non-null selections. The result
        // is not stored here; applyTrackSelection is what installs one.
        TrackSelectorResult result = this.trackSelector.selectTracks(this.rendererCapabilities, this.trackGroups, this.info.id, timeline);
        for (TrackSelection selection : result.selections) {
            if (selection != null) {
                selection.onPlaybackSpeed(playbackSpeed);
            }
        }
        return result;
    }

    public final void updateClipping() {
        MediaPeriod period = this.mediaPeriod;
        if (period instanceof ClippingMediaPeriod) {
            long j = this.info.durationUs;
            // The sentinel duration maps to Long.MIN_VALUE as the clipping end, and a period that
            // is not clipping is left alone.
            long j2 = j == -9223372036854775807L ? Long.MIN_VALUE : j;
            ClippingMediaPeriod clippingPeriod = (ClippingMediaPeriod) period;
            clippingPeriod.startUs = 0L;
            clippingPeriod.endUs = j2;
        }
    }

    public final boolean isLoadingMediaPeriod() {
        return this.next == null;
    }
}
