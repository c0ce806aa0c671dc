// A stand-in for FFmpegKit (ffmpeg-kit is not served here): runs the same ffmpeg arguments with
// Debian's ffmpeg binary as a process, on a background thread, and reports the log lines, the
// parsed progress and the real return code to the callbacks. cancel(id) destroys the process.
package com.arthenica.ffmpegkit;

public final class FFmpegKit {

    private FFmpegKit() {
    }

    /** The command is split into arguments like FFmpegKit does (quotes group words). */
    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback,
            LogCallback logCallback, StatisticsCallback statisticsCallback) {
        return executeWithArgumentsAsync(FFmpegKitConfig.parseArguments(command), completeCallback, logCallback,
                statisticsCallback);
    }

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments,
            FFmpegSessionCompleteCallback completeCallback, LogCallback logCallback,
            StatisticsCallback statisticsCallback) {
        FFmpegSession session = FFmpegKitConfig.newSession(arguments.clone());
        FFmpegKitConfig.ASYNC_EXECUTOR.execute(() -> session.run(completeCallback, logCallback, statisticsCallback));
        return session;
    }

    public static void cancel(long sessionId) {
        FFmpegKitConfig.nativeFFmpegCancel(sessionId);
    }
}
