// A stand-in for FFmpegKit's Statistics (ffmpeg-kit is not served here): one progress line of the
// ffmpeg process ("size=... time=... bitrate=... speed=..."), parsed. Size is in bytes, time in
// milliseconds, bitrate in kbit/s; a value that ffmpeg gives as N/A is 0.
package com.arthenica.ffmpegkit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Statistics {

    private static final Pattern FIELD = Pattern.compile("(\\w+)=\\s*(\\S+)");

    private final long sessionId;
    private long size;
    private double time;
    private double bitrate;
    private double speed;

    Statistics(long sessionId, String line) {
        this.sessionId = sessionId;
        Matcher m = FIELD.matcher(line);
        while (m.find()) {
            String value = m.group(2);
            switch (m.group(1)) {
                case "size":
                case "Lsize":
                    size = parseSize(value);
                    break;
                case "time":
                    time = parseTime(value);
                    break;
                case "bitrate":
                    bitrate = parseNumber(value.replace("kbits/s", ""));
                    break;
                case "speed":
                    speed = parseNumber(value.replace("x", ""));
                    break;
                default:
                    break;
            }
        }
    }

    /** Whether ffmpeg's stderr line is a progress line rather than a log line. */
    static boolean isStatisticsLine(String line) {
        return (line.startsWith("frame=") || line.startsWith("size=") || line.startsWith("Lsize="))
                && line.contains("time=");
    }

    /** "512kB" or "512KiB" (ffmpeg's units of 1024 bytes), "N/A" = 0. */
    private static long parseSize(String value) {
        String v = value.replace("KiB", "").replace("kB", "");
        double number = parseNumber(v);
        return v.equals(value) ? (long) number : (long) (number * 1024);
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

    public long getSize() {
        return size;
    }

    public double getTime() {
        return time;
    }

    public double getBitrate() {
        return bitrate;
    }

    public double getSpeed() {
        return speed;
    }
}
