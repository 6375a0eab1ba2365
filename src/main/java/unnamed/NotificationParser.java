/*
 * Turns a PendingTask into a notification object whose type is left open.
 */
package unnamed;

public interface NotificationParser {
    Object parseNotification(PendingTask task);
}
