package statistics;

import com.alroren.storymaker.services.MediaProcessor;
import com.arthenica.ffmpegkit.Statistics;

/** Progress of an audio stage, reported on the main thread. */
public final class StageProgress {
    private StageProgress() {
    }

    /**
     * base + weight * the share of lengthMs that the session has written, e.g. base 4, weight 4
     * and half the length written give 6.
     */
    public static void report(MediaProcessor processor, Statistics statistics, float base, float weight, double lengthMs) {
        // Nothing is reported after a cancel, or when the length is 0 or less and no share can be
        // taken.
        if (processor.getCancelled().get() || lengthMs <= 0) {
            return;
        }
        // Clamped to 0..1, so a session that writes past lengthMs still reports base + weight.
        float share = (float) Math.max(0, Math.min(1, statistics.getTime() / lengthMs));
        float progress = base + weight * share;
        // Posted, so the callback always runs on the main thread.
        processor.getMainHandler().post(() -> processor.getCallback().onProgress(progress));
    }
}
