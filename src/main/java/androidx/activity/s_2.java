package androidx.activity;

import android.util.Log;

/**
 * The app's debug logger under its renamed name: writes the message to logcat at debug level.
 */
public final class s_2 {
    private static final String TAG = "StoryMaker";

    private s_2() {
    }

    public static void p(String message) {
        Log.d(TAG, message);
    }
}
