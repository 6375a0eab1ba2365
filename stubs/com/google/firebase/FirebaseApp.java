// TODO G6: stand-in header
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    public static FirebaseApp initializeApp(Context context) {
        throw new UnsupportedOperationException("TODO G6");
    }

    public static FirebaseApp getInstance() {
        throw new UnsupportedOperationException("TODO G6");
    }

    public Context getApplicationContext() {
        throw new UnsupportedOperationException("TODO G6");
    }
}
