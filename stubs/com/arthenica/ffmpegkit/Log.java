// A stand-in for FFmpegKit's Log (ffmpeg-kit is not served here): one line that the ffmpeg process
// wrote, with its session id.
package com.arthenica.ffmpegkit;

public final class Log {

    private final long sessionId;
    private final String message;

    Log(long sessionId, String message) {
        this.sessionId = sessionId;
        this.message = message;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String getMessage() {
        return message;
    }
}
