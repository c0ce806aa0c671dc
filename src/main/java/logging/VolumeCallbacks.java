package logging;

import com.arthenica.ffmpegkit.LogCallback;

/** Log callback of the export's volume stage. */
public final class VolumeCallbacks {
    private VolumeCallbacks() {
    }

    /**
     * One shared instance, so every volume session logs under the ffmpeg-volume tag.
     */
    public static final LogCallback logCallback = FFmpegLogs.to("ffmpeg-volume");
}
