package logging;

import com.arthenica.ffmpegkit.LogCallback;

/** Log callback of the export's trim stage. */
public final class TrimCallbacks {
    private TrimCallbacks() {
    }

    /**
     * One shared instance, so every trim session logs under the ffmpeg-trim tag.
     */
    public static final LogCallback logCallback = FFmpegLogs.to("ffmpeg-trim");
}
