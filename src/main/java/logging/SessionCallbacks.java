package logging;

import com.arthenica.ffmpegkit.LogCallback;

/** Log callback of the export's merge stage. */
public final class SessionCallbacks {
    private SessionCallbacks() {
    }

    /**
     * One shared instance, so every merge session logs under the ffmpeg-merge tag.
     */
    public static final LogCallback logCallback = FFmpegLogs.to("ffmpeg-merge");
}
