package completion;

import com.alroren.storymaker.services.MediaProcessor;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;

/**
 * End of the merge of the music into the video (volume 0): the merged file goes on to the final
 * step, a failure ends the export.
 */
public final class MergeResultCallback implements FFmpegSessionCompleteCallback {
    private final MediaProcessor processor;
    private final String outputPath;

    public MergeResultCallback(MediaProcessor processor, String outputPath) {
        this.processor = processor;
        this.outputPath = outputPath;
    }

    @Override
    public void apply(FFmpegSession session) {
        // StageResults picks between the final step and failure, and it also checks cancellation,
        // so a late success still ends the export.
        StageResults.finishStage(processor, session, outputPath);
    }
}
