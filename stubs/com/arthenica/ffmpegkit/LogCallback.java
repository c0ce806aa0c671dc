// A stand-in for FFmpegKit's LogCallback (ffmpeg-kit is not served here):
// gets each line that ffmpeg writes (other than statistics lines).
package com.arthenica.ffmpegkit;

public interface LogCallback {

    void apply(Log log);
}
