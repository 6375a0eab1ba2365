package unnamed;

import android.util.Log;

/**
 * Reports a problem to the log; the caller goes on, skipping the item or returning null or 0.
 * Only fail() ends the caller.
 */
public class ErrorReporter {
    private static final String TAG = "Agent";

    public static void report(String message) {
        Log.w(TAG, message);
    }

    public static void reportError(String message) {
        Log.e(TAG, message);
    }

    public static void reportUnreachable() {
        // Logs a fresh exception so the log shows the caller's stack.
        Log.e(TAG, "unreachable state", new IllegalStateException());
    }

    public static void illegalArgument(String message) {
        // The attached exception records where the bad argument was seen.
        Log.w(TAG, message, new IllegalArgumentException(message));
    }

    public static void fail() {
        // Throws, unlike the other methods, and its message is fixed whatever the call site.
        throw new IllegalStateException("Cannot observe a query from inside a query context");
    }
}
