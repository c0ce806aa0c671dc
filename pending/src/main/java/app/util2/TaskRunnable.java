/*
 * Runs one of four deferred jobs chosen by kind, each reading a target and an argument fixed at
 * construction. Kind 0 folds a playback info update into the player and applies it once no
 * operation acknowledgements are pending. Kind 1 tells a renderer listener a decoder was released,
 * and kind 2 tears down the editor's renderer, session and storage before calling back. Any other
 * kind adds a provider to a lazy value set.
 */
package app.util2;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.ui.editor.VideoEditorFragment;
import app.viewbinding.MainScreenBinding;
import callbacks.Callback;
import com.ixtedex.surface.StoryRenderer;
import common.Util;
import components.LazyValueSet;
import inject.Provider;
import player2.MediaPeriodId;
import player2.Timeline;
import playerevents.RendererEventListener;
import session.SessionManager;
import storage.StorageHelper;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public final Object argument;

    public TaskRunnable(final Object target, final Object argument, final int i) {
        this.kind = i;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                boolean z = false;
                PlayerImpl player = (PlayerImpl) this.target;
                PlayerInternal.PlaybackInfoUpdate update = (PlayerInternal.PlaybackInfoUpdate) this.argument;
                // Acknowledgements and reasons accumulate across updates. The update itself is
                // applied only when the pending count reaches zero; otherwise the run ends without
                // touching playback info.
                player.pendingOperationAcks -= update.operationAcks;
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason;
                }
                if (player.pendingOperationAcks == 0) {
                    Timeline timeline = update.playbackInfo.timeline;
                    // A timeline that turns empty resets the masking window index to -1 and its
                    // position to 0.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingWindowPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        // Each child timeline replaces the timeline of the snapshot at the same
                        // index, and checkState requires the two counts to match.
                        List list2 = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        base.FontLoader.checkState(list2.size() == player.mediaSourceHolderSnapshots.size());
                        for (int i2 = 0; i2 < list2.size(); i2++) {
                            ((PlayerImpl.MediaSourceHolderSnapshot) player.mediaSourceHolderSnapshots.get(i2)).timeline = (Timeline) list2.get(i2);
                        }
                    }
                    long j = -9223372036854775807L;
                    // No pending discontinuity, or one landing on the same period at the current
                    // position, is not reported and keeps the sentinel position.
                    if (!player.pendingDiscontinuity) {
                        j = -9223372036854775807L;
                    } else if (update.playbackInfo.periodId.equals(player.playbackInfo.periodId) && update.playbackInfo.discontinuityStartPositionUs == player.playbackInfo.positionUs) {
                        z = false;
                    } else if (timeline.isEmpty() || update.playbackInfo.periodId.isAd()) {
                        z = true;
                        j = update.playbackInfo.discontinuityStartPositionUs;
                    } else {
                        z = true;
                        PlaybackInfo newPlaybackInfo = update.playbackInfo;
                        MediaPeriodId mediaPeriodId = newPlaybackInfo.periodId;
                        long j2 = newPlaybackInfo.discontinuityStartPositionUs;
                        timeline.getPeriodByUid(mediaPeriodId.periodUid, player.period);
                        // Converts to window time. Example: a start of 2000000 us with
                        // positionInWindowUs 500000 gives 2500000.
                        j = j2 + player.period.positionInWindowUs;
                    }
                    // The flag is cleared before updatePlaybackInfo so the next batch of updates
                    // starts without it.
                    player.pendingDiscontinuity = false;
                    player.updatePlaybackInfo(update.playbackInfo, 1, player.pendingPlayWhenReadyChangeReason, z, player.pendingDiscontinuityReason, j, -1);
                    return;
                }
                return;
            case 1:
                RendererEventListener.EventDispatcher dispatcher = (RendererEventListener.EventDispatcher) this.target;
                String decoderName = (String) this.argument;
                RendererEventListener listener = dispatcher.listener;
                int sdkInt = Util.SDK_INT;
                listener.onDecoderReleased(decoderName);
                return;
            case 2:
                VideoEditorFragment videoEditorFragment = (VideoEditorFragment) this.target;
                final Callback onReleaseDoneCb = (Callback) this.argument;
                int classInit = VideoEditorFragment.CLASS_INIT;
                Intrinsics.checkNotNull(videoEditorFragment, "this$0");
                Intrinsics.checkNotNull(onReleaseDoneCb, "$onReleaseDoneCb");
                // The renderer may be absent, but the session reset and storage release still run,
                // and the callback is invoked only after all three steps.
                StoryRenderer storyRenderer = ((MainScreenBinding) videoEditorFragment.requireBinding()).surfaceView.renderer;
                if (storyRenderer != null) {
                    storyRenderer.release();
                }
                SessionManager.getInstance().reset();
                StorageHelper.release(videoEditorFragment.requireHostContext());
                onReleaseDoneCb.invoke();
                return;
            default:
                LazyValueSet lazySet = (LazyValueSet) this.target;
                Provider provider = (Provider) this.argument;
                // Holding the set's lock makes the null check and the add one step for any code
                // that also locks the set. Before values exist the provider is queued; afterwards
                // it is resolved at once.
                synchronized (lazySet) {
                    if (lazySet.values == null) {
                        lazySet.pendingProviders.add(provider);
                    } else {
                        lazySet.values.add(provider.get());
                    }
                }
                return;
        }
    }
}
