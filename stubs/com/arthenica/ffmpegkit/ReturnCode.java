// A stand-in for FFmpegKit's ReturnCode (ffmpeg-kit is not served here): the exit code of the
// ffmpeg process, or 255 when the session was cancelled.
package com.arthenica.ffmpegkit;

public final class ReturnCode {

    public static final int SUCCESS = 0;
    public static final int CANCEL = 255;

    private final int value;

    ReturnCode(int value) {
        this.value = value;
    }

    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == SUCCESS;
    }

    public static boolean isCancel(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == CANCEL;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
