// A stand-in for FFmpegKit's FFmpegSession (ffmpeg-kit is not served here): one run of Debian's
// ffmpeg binary as a process with the session's arguments. The stderr lines go to the log callback,
// or parsed to the statistics callback when they are progress lines; when the process ends, the
// complete callback gets the session with the real exit code (255 when cancelled).
package com.arthenica.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FFmpegSession {

    private final long sessionId;
    private final String[] arguments;
    private Process process;
    private boolean cancelled;
    private volatile ReturnCode returnCode;

    FFmpegSession(long sessionId, String[] arguments) {
        this.sessionId = sessionId;
        this.arguments = arguments;
    }

    public long getSessionId() {
        return sessionId;
    }

    /** Null while the process runs. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    /** Runs ffmpeg on the calling thread and reports to the callbacks (each may be null). */
    void run(FFmpegSessionCompleteCallback completeCallback, LogCallback logCallback,
            StatisticsCallback statisticsCallback) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(arguments));
        ProcessBuilder builder = new ProcessBuilder(command)
                .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")))
                .redirectOutput(ProcessBuilder.Redirect.DISCARD);
        int exitCode;
        try {
            synchronized (this) {
                process = cancelled ? null : builder.start();
            }
            if (process == null) {
                exitCode = ReturnCode.CANCEL;
            } else {
                readLines(process.getErrorStream(), logCallback, statisticsCallback);
                exitCode = process.waitFor();
            }
        } catch (IOException e) {
            if (logCallback != null) {
                logCallback.apply(new Log(sessionId, "Cannot run ffmpeg: " + e.getMessage()));
            }
            exitCode = 1;
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            exitCode = ReturnCode.CANCEL;
        }
        synchronized (this) {
            returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : exitCode);
        }
        FFmpegKitConfig.sessionEnded(this);
        if (completeCallback != null) {
            completeCallback.apply(this);
        }
    }

    /** Stops the process; a session that has not started yet will not start. */
    synchronized void cancel() {
        cancelled = true;
        if (process != null) {
            process.destroy();
        }
    }

    /** ffmpeg ends progress lines with '\r' and log lines with '\n'. */
    private void readLines(InputStream stream, LogCallback logCallback, StatisticsCallback statisticsCallback)
            throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while (true) {
            b = stream.read();
            if (b == -1 || b == '\r' || b == '\n') {
                String text = line.toString(StandardCharsets.UTF_8.name()).trim();
                line.reset();
                if (!text.isEmpty()) {
                    if (Statistics.isStatisticsLine(text)) {
                        if (statisticsCallback != null) {
                            statisticsCallback.apply(new Statistics(sessionId, text));
                        }
                    } else if (logCallback != null) {
                        logCallback.apply(new Log(sessionId, text));
                    }
                }
                if (b == -1) {
                    return;
                }
            } else {
                line.write(b);
            }
        }
    }
}
