package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/** Collects a notification's parts in fields, as the callers set them, and builds it on its channel. */
public final class NotificationBuilder {
    // Longer text is cut: the shade shows no more, and a huge text makes the post fail.
    private static final int MAX_TEXT_LENGTH = 5 * 1024;

    private final Context context;
    private final String channelId;
    /** Holds the icon and the flag bits set through setFlag. */
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public int priority;
    public String category;
    public boolean isSticky;
    public PendingIntent contentIntent;
    public PendingIntent fullScreenIntent;
    private BigTextNotificationStyle style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /**
     * Null passes through; 6000 characters are cut to the first 5120, while 5120 or fewer are
     * returned as is.
     */
    public static CharSequence sanitize(CharSequence text) {
        if (text != null && text.length() > MAX_TEXT_LENGTH) {
            return text.subSequence(0, MAX_TEXT_LENGTH);
        }
        return text;
    }

    public NotificationBuilder setStyle(BigTextNotificationStyle style) {
        this.style = style;
        return this;
    }

    /**
     * mask may hold several bits; true sets all, false clears all, and other bits stay.
     */
    public NotificationBuilder setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
        return this;
    }

    public Notification build() {
        // The small icon comes from notification.icon, which callers set on that field.
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setPriority(priority)
                .setCategory(category)
                .setOngoing(isSticky)
                .setContentIntent(contentIntent);
        if (style != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(style.bigText));
        }
        if (fullScreenIntent != null) {
            // The heads-up flag follows FLAG_HIGH_PRIORITY, so set it through setFlag before
            // build.
            builder.setFullScreenIntent(fullScreenIntent, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0);
        }
        // Flags are ORed in after build, so bits the builder set, like ongoing, stay, and setFlag
        // cannot clear them.
        Notification built = builder.build();
        // Auto-cancel (16) and high priority (128) come from setFlag.
        built.flags |= notification.flags;
        return built;
    }
}
