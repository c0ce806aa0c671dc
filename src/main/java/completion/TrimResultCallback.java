package completion;

import com.alroren.storymaker.services.MediaProcessor;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;

/**
 * End of the trim of the music: the trimmed music is merged into the video (audio progress 4 to
 * 8 of 8), a failure ends the export.
 */
public final class TrimResultCallback implements FFmpegSessionCompleteCallback {
    private final MediaProcessor processor;
    private final String outputPath;

    public TrimResultCallback(MediaProcessor processor, String outputPath) {
        this.processor = processor;
        this.outputPath = outputPath;
    }

    @Override
    public void apply(FFmpegSession session) {
        // Cancellation is checked here too, so a trim that finishes after a cancel never starts
        // the merge.
        if (ReturnCode.isSuccess(session.getReturnCode()) && !processor.getCancelled().get()) {
            // The trimmed music becomes the merge's input. The two 4f values go with the
            // 4-to-8-of-8 progress range in the class comment.
            processor.mergeAudioIntoVideo(outputPath, 4f, 4f);
        } else {
            // This deletes the trimmed file and the source video, then reports failure on the main
            // thread.
            StageResults.fail(processor, outputPath);
        }
    }
}
