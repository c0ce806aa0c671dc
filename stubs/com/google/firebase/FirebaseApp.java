// A stand-in for Firebase's FirebaseApp (firebase-common is not served here): initializeApp keeps
// the application context, which the Remote Config stand-in reads its defaults with. It connects
// to nothing.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Returns the default app, made anew when another application (a new test) starts. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext();
        // Replaced on a new context; the real default app stays the first.
        if (instance == null || instance.applicationContext != app) {
            instance = new FirebaseApp(app);
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
