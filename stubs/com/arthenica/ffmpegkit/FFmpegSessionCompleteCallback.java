// A stand-in for FFmpegKit's FFmpegSessionCompleteCallback (ffmpeg-kit is not served here):
// called once on the session's thread when ffmpeg has ended.
package com.arthenica.ffmpegkit;

public interface FFmpegSessionCompleteCallback {

    void apply(FFmpegSession session);
}
