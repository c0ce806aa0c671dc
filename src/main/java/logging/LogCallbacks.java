package logging;

import com.arthenica.ffmpegkit.LogCallback;

/** Log callback of the export's mergeAudio stage. */
public final class LogCallbacks {
    private LogCallbacks() {
    }

    /**
     * One shared instance, so every mergeAudio session logs under the ffmpeg-mergeAudio tag.
     */
    public static final LogCallback logCallback = FFmpegLogs.to("ffmpeg-mergeAudio");
}
