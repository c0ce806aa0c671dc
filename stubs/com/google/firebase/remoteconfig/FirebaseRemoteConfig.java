// A stand-in for Firebase Remote Config (firebase-config is not served here): answers from the
// defaults that the app sets with setDefaultsAsync (a <defaultsMap> XML resource, read through the
// context that FirebaseApp.initializeApp keeps). There is no server, so fetchAndActivate completes
// unsuccessfully and the defaults stay in force.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    /** Read from worker threads as well as the main thread. */
    private final Map<String, String> defaults = new ConcurrentHashMap<>();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    /** The instance of the default FirebaseApp; throws like the real one when it is not initialized. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    /** Settings only steer fetching, which this stand-in never does. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Reads {@code <entry><key>k</key><value>v</value></entry>} pairs from the XML resource. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        // Parsed at once on the calling thread, unlike the real asynchronous load, so the returned
        // task is already complete.
        XmlResourceParser parser = app.getApplicationContext().getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    } else if ("value".equals(tag)) {
                        // An empty <value/> is the empty string.
                        value = "";
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null && value != null) {
                        defaults.put(key, value);
                    }
                    tag = null;
                }
                event = parser.next();
            }
            return Tasks.forResult(null);
        } catch (XmlPullParserException | IOException e) {
            return Tasks.forException(e);
        } finally {
            parser.close();
        }
    }

    /** Sets defaults from a map (each value as its string), over the ones set before. */
    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            // A byte[] becomes the array's identity text here, whereas the real one decodes the
            // bytes to a string.
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** There is no Remote Config server on this host: the task fails and nothing is activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new IOException("No Remote Config server is reachable; the defaults stay active."));
    }

    public boolean getBoolean(String key) {
        String value = defaults.get(key);
        if (value == null) {
            return false;
        }
        switch (value.trim().toLowerCase(Locale.ROOT)) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return true;
            default:
                return false;
        }
    }

    public long getLong(String key) {
        String value = defaults.get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }
}
