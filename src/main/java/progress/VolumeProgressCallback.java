package progress;

import com.alroren.storymaker.services.MediaProcessor;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

import statistics.StageProgress;

/** Progress of the volume change of the video's own audio: the whole audio stage (0 to 8). */
public final class VolumeProgressCallback implements StatisticsCallback {
    private final MediaProcessor processor;

    public VolumeProgressCallback(MediaProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void apply(Statistics statistics) {
        // Base 0 and weight 8: half the video's length written reports 4, and all of it reports 8.
        StageProgress.report(processor, statistics, 0f, 8f, processor.getMaxDuration());
    }
}
