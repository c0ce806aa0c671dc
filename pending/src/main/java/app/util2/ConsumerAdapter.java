/*
 * Lets one owner object act as a display listener, a task continuation, a player event or a form
 * listener, with kind choosing only the player event. Each callback casts the owner to the single
 * type it expects.
 */
package app.util2;

import android.view.Display;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import app.promo.PromoController;
import common.ListenerSet;
import common.Log2;
import forms.Form;
import hooks.Hook;
import player2.Player;
import player2.VideoSize;
import tasks.Continuation;
import tasks.Task;
import video.FrameReleaseHelper;
import worker.TaskExecutors;

public final class ConsumerAdapter implements ListenerSet.Event, FrameReleaseHelper.DisplayHelper.Listener, Form.CompletionListener, Hook, Continuation {
    public final int kind;
    public final Object owner;

    public ConsumerAdapter(final Object owner, final int i) {
        this.kind = i;
        this.owner = owner;
    }

    public final void onDefaultDisplayChanged(Display display) {
        FrameReleaseHelper helper = (FrameReleaseHelper) this.owner;
        Objects.requireNonNull(helper);
        if (display != null) {
            // Example at 60 Hz: 1.0E9 / 60 truncates to 16666666 ns per vsync, and 80 percent of
            // that gives an offset of 16666666 * 80 / 100 = 13333332 ns.
            helper.vsyncOffsetNs = (helper.vsyncDurationNs = (long) (1.0E9d / display.getRefreshRate())) * 80 / 100;
        } else {
            Log2.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // With no display, both values fall back to the same sentinel, so no refresh timing is
            // derived.
            helper.vsyncDurationNs = -9223372036854775807L;
            helper.vsyncOffsetNs = -9223372036854775807L;
        }
    }

    @Override // tasks.Continuation
    public final Object onDone(Task task) {
        CountDownLatch latch = (CountDownLatch) this.owner;
        ExecutorService executorService = TaskExecutors.EXECUTOR;
        // Releases one count of the owner latch whether the task succeeded or failed, because the
        // task is never inspected.
        latch.countDown();
        return null;
    }

    @Override // common.ListenerSet.Event
    public final void invoke(Object obj) {
        // Kind 0 reports the owner's isPlaying flag; any other kind sends the owner as the new
        // video size.
        switch (this.kind) {
            case 0:
                PlaybackInfo playbackInfo = (PlaybackInfo) this.owner;
                ((Player.Listener) obj).onIsPlayingChanged(playbackInfo.isPlaying);
                return;
            default:
                VideoSize videoSize = (VideoSize) this.owner;
                ((Player.Listener) obj).onVideoSizeChanged(videoSize);
                return;
        }
    }

    @Override // forms.Form.CompletionListener
    public final void onCompleted(Form form) {
        ((PromoController) this.owner).form = form;
    }
}
