// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging), which is not
// served. The push token is made on this machine: random once, then kept in the FCM preferences.
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.ComponentUtils;

public final class FirebaseMessaging {
    private static final Map<FirebaseApp, FirebaseMessaging> INSTANCES = new HashMap<>();
    private static final String TOKEN_KEY = "token";

    // Token work runs here, one task at a time, off the caller's thread.
    public final Executor fileExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Firebase-Messaging-Task");
        thread.setDaemon(true);
        return thread;
    });
    private final FirebaseApp app;

    private FirebaseMessaging(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        return INSTANCES.computeIfAbsent(app, FirebaseMessaging::new);
    }

    /** Gives the stored token, making and storing one first when there is none. Blocks. */
    public String blockingGetToken() throws IOException {
        SharedPreferences preferences = ComponentUtils.getFcmPreferences(app.getApplicationContext());
        synchronized (FirebaseMessaging.class) {
            String token = preferences.getString(TOKEN_KEY, null);
            // Made here without any network call, unlike FCM's, which registers with its server.
            if (token == null) {
                byte[] bytes = new byte[32];
                new SecureRandom().nextBytes(bytes);
                token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
                if (!preferences.edit().putString(TOKEN_KEY, token).commit()) {
                    throw new IOException("Token could not be stored");
                }
            }
            return token;
        }
    }
}
