package unnamed;

/** The expanded form of a notification: its whole text. */
public final class BigTextNotificationStyle {
    /**
     * Mutable, and null until something assigns it.
     */
    public CharSequence bigText;
}
