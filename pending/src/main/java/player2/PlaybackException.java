/*
 * A checked playback error carrying an error code and a timestamp, which can be rebuilt from a
 * Bundle. On rebuild the cause is recreated by reflection from a stored class name and stack text.
 * The static block makes ErrorCreators initialize along with this class.
 */
package player2;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;

import util.Util;

public class PlaybackException extends Exception implements BundleSerializable {
    public static final String FIELD_CODE = Util.keyOf(0);
    public static final String FIELD_TIMESTAMP = Util.keyOf(1);
    public static final String FIELD_MESSAGE = Util.keyOf(2);
    public static final String FIELD_CLASS_NAME = Util.keyOf(3);
    public static final String FIELD_STACK = Util.keyOf(4);
    public final int errorCode;
    public final long timestamp;

    static {
        ErrorCreators creators = ErrorCreators.DEFAULT;
    }

    public PlaybackException(Bundle bundle) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Defaults: code 1000 and, for the timestamp, the elapsed realtime at the moment of
        // rebuilding rather than when the error happened.
        this(bundle.getString(FIELD_MESSAGE), createCause(bundle.getString(FIELD_CLASS_NAME), bundle.getString(FIELD_STACK)), bundle.getInt(FIELD_CODE, 1000), bundle.getLong(FIELD_TIMESTAMP, SystemClock.elapsedRealtime()));
    }

    // Rebuilds the cause from its class name; falls back to RemoteException, or null without a class name.
    private static Throwable createCause(String classString, String stack) {
        // Without a class name there is no cause. With one, the result is an instance of that
        // class if it is a Throwable with a public String constructor, or else a RemoteException
        // carrying the same text.
        if (!TextUtils.isEmpty(classString)) {
            try {
                Throwable th = null;
                // Loads and initializes the class through this class's loader, and any failure
                // here is swallowed so that the RemoteException fallback runs.
                Class<?> causeClass = Class.forName(classString, true, PlaybackException.class.getClassLoader());
                if (Throwable.class.isAssignableFrom(causeClass)) {
                    th = (Throwable) causeClass.getConstructor(String.class).newInstance(stack);
                }
                if (th != null) {
                    return th;
                }
            } catch (Throwable ignored) {
            }
            return new RemoteException(stack);
        }
        return null;
    }

    public PlaybackException(String message, Throwable cause, int errorCode, long timestamp) {
        super(message, cause);
        this.errorCode = errorCode;
        this.timestamp = timestamp;
    }
}
