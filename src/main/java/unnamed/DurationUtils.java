package unnamed;

public final class DurationUtils {
    private DurationUtils() {
    }

    /** Seconds to the int milliseconds a timeout field holds. */
    public static int fromSeconds(long seconds) {
        // Multiplies as long, then narrows: 30 seconds gives 30000, but more than 2147483 seconds
        // wraps around.
        return (int) (seconds * 1000L);
    }

    /** The value of a hex digit, or -1 when c is none. */
    public static int parseHexDigit(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            // Example: 'c' gives 12; upper and lower case read the same.
            return c - 'a' + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        return -1;
    }
}
