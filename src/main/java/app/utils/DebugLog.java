package app.utils;

import android.util.Log;

/**
 * The app's debug logger: writes the message to logcat at debug level.
 */
public final class DebugLog {
    /**
     * Every message is logged under this one tag.
     */
    private static final String TAG = "StoryMaker";

    private DebugLog() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
