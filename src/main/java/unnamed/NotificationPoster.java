package unnamed;

import android.app.Notification;
import android.content.Context;

public final class NotificationPoster {
    // TODO G3
    public NotificationPoster(Context context) {
    }

    public void notify(int id, Notification notification) {
        throw new UnsupportedOperationException("TODO G3");
    }
}
