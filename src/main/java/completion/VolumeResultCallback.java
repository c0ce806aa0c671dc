package completion;

import com.alroren.storymaker.services.MediaProcessor;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;

/**
 * End of the volume change of the video's own audio: the changed file goes on to the final
 * step, a failure ends the export.
 */
public final class VolumeResultCallback implements FFmpegSessionCompleteCallback {
    private final MediaProcessor processor;
    private final String outputPath;

    public VolumeResultCallback(MediaProcessor processor, String outputPath) {
        this.processor = processor;
        this.outputPath = outputPath;
    }

    @Override
    public void apply(FFmpegSession session) {
        // A success without cancellation sends the changed file to the final step. A failure or
        // cancel deletes it and the source video.
        StageResults.finishStage(processor, session, outputPath);
    }
}
