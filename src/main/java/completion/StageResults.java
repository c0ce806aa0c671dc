package completion;

import com.alroren.storymaker.services.MediaProcessor;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;

import java.io.File;

/** What the end of an audio stage's FFmpeg session leads to. */
final class StageResults {
    private StageResults() {
    }

    /** The stage's output goes to the final step; a failed or cancelled session ends the export. */
    static void finishStage(MediaProcessor processor, FFmpegSession session, String outputPath) {
        // A session that succeeded still ends the export if the user cancelled while it ran.
        if (ReturnCode.isSuccess(session.getReturnCode()) && !processor.getCancelled().get()) {
            processor.processInBackground(outputPath, processor.getCallback());
        } else {
            fail(processor, outputPath);
        }
    }

    static void fail(MediaProcessor processor, String outputPath) {
        new File(outputPath).delete();
        new File(processor.getSrcVideo()).delete();
        // The flag is read here, not inside the posted lambda, so onFinish gets the value seen at
        // failure time.
        boolean cancelled = processor.getCancelled().get();
        // onFinish runs on the main thread, through the handler.
        processor.getMainHandler().post(() -> processor.getCallback().onFinish(false, cancelled));
    }
}
