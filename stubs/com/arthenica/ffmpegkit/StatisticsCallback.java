// A stand-in for FFmpegKit's StatisticsCallback (ffmpeg-kit is not served here):
// gets each progress line of ffmpeg, parsed.
package com.arthenica.ffmpegkit;

public interface StatisticsCallback {

    void apply(Statistics statistics);
}
