// A stand-in for Firebase Analytics (firebase-analytics is not served here): the app logs its
// events to it, and it records nothing, since this host has no analytics backend.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /** Records nothing. */
    public void logEvent(String name, Bundle params) {
    }
}
