package unnamed;

import java.io.Closeable;

public final class LangUtils {
    private LangUtils() {
    }

    public static boolean equal(Object a, Object b) {
        // Two nulls are equal; a null never equals a non-null.
        return a == null ? b == null : a.equals(b);
    }

    /** Closes after a failure; an error from close is kept as suppressed by the first one. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        try {
            // A close error never escapes, and cause is not rethrown here; the caller rethrows it.
            closeable.close();
        } catch (Throwable closeError) {
            ComponentUtils.addSuppressedSafely(cause, closeError);
        }
    }
}
