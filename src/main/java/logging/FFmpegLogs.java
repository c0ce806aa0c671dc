package logging;

import com.arthenica.ffmpegkit.LogCallback;

/** The FFmpeg sessions' log lines go to the Android log under the stage's tag. */
final class FFmpegLogs {
    private FFmpegLogs() {
    }

    static LogCallback to(String tag) {
        // Only the message text is logged, at debug level, under the given tag.
        return log -> android.util.Log.d(tag, log.getMessage());
    }
}
