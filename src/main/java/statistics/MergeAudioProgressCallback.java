package statistics;

import com.alroren.storymaker.services.MediaProcessor;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

/** Progress of the mix of the music with the video's own audio, over the video's length. */
public final class MergeAudioProgressCallback implements StatisticsCallback {
    private final MediaProcessor processor;
    private final float weight;
    private final float base;

    public MergeAudioProgressCallback(MediaProcessor processor, float weight, float base) {
        this.processor = processor;
        this.weight = weight;
        this.base = base;
    }

    @Override
    public void apply(Statistics statistics) {
        // Reports base plus weight times the share written; base 8, weight 2 and half the length
        // written give 9.
        StageProgress.report(processor, statistics, base, weight, processor.getMaxDuration());
    }
}
