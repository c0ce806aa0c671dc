/*
 * Immutable description of one media period's position, duration and place in the timeline. Its
 * copy helpers return the same instance when a position does not change, and equality compares
 * every field by value.
 */
package app.util2;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.MediaSource;

public final class MediaPeriodInfo {
    public final MediaSource.MediaPeriodId id;
    public final long startPositionUs;
    public final long requestedContentPositionUs;
    public final long durationUs;
    public final long endPositionUs;
    public final boolean isLastInTimelinePeriod;
    public final boolean isLastInTimelineWindow;
    public final boolean isFinal;
    public final boolean isFollowedByTransition;

    public MediaPeriodInfo(MediaSource.MediaPeriodId id, long startPositionUs, long requestedContentPositionUs, long durationUs, long endPositionUs, boolean isLastInTimelinePeriod, boolean isLastInTimelineWindow, boolean isFinal, boolean isFollowedByTransition) {
        // A following transition or being final both require isLastInTimelineWindow, and
        // isLastInTimelinePeriod excludes all three of those flags; breaking a rule throws
        // IllegalArgumentException.
        Assertions.checkArgument(!isFollowedByTransition || isLastInTimelineWindow);
        Assertions.checkArgument(!isFinal || isLastInTimelineWindow);
        Assertions.checkArgument(!isLastInTimelinePeriod || (!isLastInTimelineWindow && !isFinal && !isFollowedByTransition));
        this.id = id;
        this.startPositionUs = startPositionUs;
        this.requestedContentPositionUs = requestedContentPositionUs;
        this.durationUs = durationUs;
        this.endPositionUs = endPositionUs;
        this.isLastInTimelinePeriod = isLastInTimelinePeriod;
        this.isLastInTimelineWindow = isLastInTimelineWindow;
        this.isFinal = isFinal;
        this.isFollowedByTransition = isFollowedByTransition;
    }

    public final MediaPeriodInfo copyWithRequestedContentPositionUs(long positionUs) {
        // Returning this for an unchanged value avoids an allocation, and the rebuilt copy passes
        // the same argument checks.
        return positionUs == this.requestedContentPositionUs ? this : new MediaPeriodInfo(this.id, this.startPositionUs, positionUs, this.durationUs, this.endPositionUs, this.isLastInTimelinePeriod, this.isLastInTimelineWindow, this.isFinal, this.isFollowedByTransition);
    }

    public final MediaPeriodInfo copyWithStartPositionUs(long positionUs) {
        return positionUs == this.startPositionUs ? this : new MediaPeriodInfo(this.id, positionUs, this.requestedContentPositionUs, this.durationUs, this.endPositionUs, this.isLastInTimelinePeriod, this.isLastInTimelineWindow, this.isFinal, this.isFollowedByTransition);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && MediaPeriodInfo.class == obj.getClass()) {
                MediaPeriodInfo info = (MediaPeriodInfo) obj;
                // Every field takes part, and the period id is compared through Util.areEqual,
                // which accepts nulls on both sides.
                return this.startPositionUs == info.startPositionUs && this.requestedContentPositionUs == info.requestedContentPositionUs && this.durationUs == info.durationUs && this.endPositionUs == info.endPositionUs && this.isLastInTimelinePeriod == info.isLastInTimelinePeriod && this.isLastInTimelineWindow == info.isLastInTimelineWindow && this.isFinal == info.isFinal && this.isFollowedByTransition == info.isFollowedByTransition && Util.areEqual(this.id, info.id);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts at 527 plus the id hash and folds in each field with factor 31. Longs are cast to
        // int, keeping only their low 32 bits, so values that differ only above bit 31 collide,
        // which equality tolerates.
        return ((((((((((((((((this.id.hashCode() + 527) * 31) + ((int) this.startPositionUs)) * 31) + ((int) this.requestedContentPositionUs)) * 31) + ((int) this.durationUs)) * 31) + ((int) this.endPositionUs)) * 31) + (this.isLastInTimelinePeriod ? 1 : 0)) * 31) + (this.isLastInTimelineWindow ? 1 : 0)) * 31) + (this.isFinal ? 1 : 0)) * 31) + (this.isFollowedByTransition ? 1 : 0);
    }
}
