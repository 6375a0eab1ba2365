/*
 * Gets the NotificationManager once from the given context and forwards each post to it.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/** Posts built notifications through the system's NotificationManager. */
public final class NotificationPoster {
    private final NotificationManager manager;

    public NotificationPoster(Context context) {
        this.manager = context.getSystemService(NotificationManager.class);
    }

    public void notify(int id, Notification notification) {
        // Posting again with the same id replaces the notification already shown under that id.
        manager.notify(id, notification);
    }
}
