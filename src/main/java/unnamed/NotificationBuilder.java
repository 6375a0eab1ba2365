package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public final class NotificationBuilder {
    // TODO G3
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public int priority;
    public String category;
    public boolean isSticky;
    public PendingIntent contentIntent;
    public PendingIntent fullScreenIntent;

    public NotificationBuilder(Context context, String channelId) {
    }

    public static CharSequence sanitize(CharSequence text) {
        throw new UnsupportedOperationException("TODO G3");
    }

    public NotificationBuilder setStyle(BigTextNotificationStyle style) {
        throw new UnsupportedOperationException("TODO G3");
    }

    public NotificationBuilder setFlag(int mask, boolean value) {
        throw new UnsupportedOperationException("TODO G3");
    }

    public Notification build() {
        throw new UnsupportedOperationException("TODO G3");
    }
}
