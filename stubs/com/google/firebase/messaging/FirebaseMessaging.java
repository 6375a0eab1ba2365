// TODO G6: stand-in header
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;

import java.util.concurrent.Executor;

public final class FirebaseMessaging {
    public final Executor f = null;

    public static FirebaseMessaging getInstance(FirebaseApp app) {
        throw new UnsupportedOperationException("TODO G6");
    }
}
