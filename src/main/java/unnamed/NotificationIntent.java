package unnamed;

import android.content.Intent;

/** The "notification_data" intent a push message carries. */
public final class NotificationIntent {
    public final Intent intent;

    public NotificationIntent(Intent intent) {
        // Kept as given; nothing here reads or copies it.
        this.intent = intent;
    }
}
