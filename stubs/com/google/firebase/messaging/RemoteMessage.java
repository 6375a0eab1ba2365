// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging), which is not
// served: one push with the data it is made with.
package com.google.firebase.messaging;

import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    /**
     * Null if built with null.
     */
    public Map<String, String> getData() {
        return data;
    }
}
