package unnamed;

import java.lang.reflect.Method;

public final class SuppressedHelper {
    /** Throwable.addSuppressed looked up once, null on a runtime that lacks it. */
    public static final Method addSuppressedMethod = findAddSuppressed();

    private static Method findAddSuppressed() {
        try {
            // Looked up once when the class loads, not on each call.
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException absent) {
            return null;
        }
    }
}
