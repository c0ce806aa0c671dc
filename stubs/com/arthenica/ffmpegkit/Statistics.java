// A stand-in for FFmpegKit's Statistics (ffmpeg-kit is not served here): one progress line of the
// ffmpeg process ("size=... time=... bitrate=... speed=..."), of which the app reads the time, in
// milliseconds; a time that ffmpeg gives as N/A is 0.
package com.arthenica.ffmpegkit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Only the time is parsed here. The real Statistics also holds frame number, fps, size, bitrate
 * and speed.
 */
public final class Statistics {

    private static final Pattern FIELD = Pattern.compile("(\\w+)=\\s*(\\S+)");

    private final long sessionId;
    private double time;

    Statistics(long sessionId, String line) {
        this.sessionId = sessionId;
        Matcher m = FIELD.matcher(line);
        while (m.find()) {
            if (m.group(1).equals("time")) {
                time = parseTime(m.group(2));
            }
        }
    }

    /** Whether ffmpeg's stderr line is a progress line rather than a log line. */
    static boolean isStatisticsLine(String line) {
        return (line.startsWith("frame=") || line.startsWith("size=") || line.startsWith("Lsize="))
                && line.contains("time=");
    }

    /** "HH:MM:SS.ss" (may start with '-'), "N/A" = 0, in milliseconds. */
    private static double parseTime(String value) {
        boolean negative = value.startsWith("-");
        String[] parts = (negative ? value.substring(1) : value).split(":");
        if (parts.length != 3) {
            return 0;
        }
        double seconds = parseNumber(parts[0]) * 3600 + parseNumber(parts[1]) * 60 + parseNumber(parts[2]);
        return (negative ? -seconds : seconds) * 1000;
    }

    private static double parseNumber(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long getSessionId() {
        return sessionId;
    }

    public double getTime() {
        return time;
    }
}
