// Stand-in for com.google.firebase.FirebaseApp (firebase-common), which is not served: only the
// default app, started once with the application context, as the app and FirebaseMessaging use it.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp defaultApp;
    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Starts the default app, or gives the one already started. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        // Needs no FirebaseOptions here, while Firebase's returns null when the resources hold
        // none.
        if (defaultApp == null) {
            Context applicationContext = context.getApplicationContext();
            defaultApp = new FirebaseApp(applicationContext != null ? applicationContext : context);
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    /** Stops this app; getInstance() fails until the default app is started again. */
    public void delete() {
        synchronized (FirebaseApp.class) {
            if (defaultApp == this) {
                defaultApp = null;
            }
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
