// A stand-in for FFmpegKit's FFmpegKitConfig (ffmpeg-kit is not served here): keeps the running
// sessions by id, so that nativeFFmpegCancel(id) can stop a session's ffmpeg process, and splits a
// command line into arguments the way FFmpegKit does.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class FFmpegKitConfig {

    private static final AtomicLong NEXT_SESSION_ID = new AtomicLong(1);
    private static final Map<Long, FFmpegSession> RUNNING = new ConcurrentHashMap<>();
    /** Daemon threads, so a running ffmpeg never keeps the JVM alive. */
    static final ExecutorService ASYNC_EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ffmpeg-session");
        thread.setDaemon(true);
        return thread;
    });

    private FFmpegKitConfig() {
    }

    /** Stops the session's ffmpeg process; an id that is not running (or is unknown) is ignored. */
    public static void nativeFFmpegCancel(long sessionId) {
        FFmpegSession session = RUNNING.get(sessionId);
        if (session != null) {
            session.cancel();
        }
    }

    static FFmpegSession newSession(String[] arguments) {
        FFmpegSession session = new FFmpegSession(NEXT_SESSION_ID.getAndIncrement(), arguments);
        RUNNING.put(session.getSessionId(), session);
        return session;
    }

    static void sessionEnded(FFmpegSession session) {
        RUNNING.remove(session.getSessionId());
    }

    /** Splits on spaces outside single or double quotes, and drops the quotes. */
    static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inSingleQuotes = false;
        boolean inDoubleQuotes = false;
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            if (c == '\'' && !inDoubleQuotes) {
                inSingleQuotes = !inSingleQuotes;
            } else if (c == '"' && !inSingleQuotes) {
                inDoubleQuotes = !inDoubleQuotes;
            } else if (c == ' ' && !inSingleQuotes && !inDoubleQuotes) {
                if (current.length() > 0) {
                    arguments.add(current.toString());
                    current.setLength(0);
                }
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0) {
            arguments.add(current.toString());
        }
        return arguments.toArray(new String[0]);
    }
}
