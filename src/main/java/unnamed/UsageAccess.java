package unnamed;

import android.content.Context;

public final class UsageAccess {
    private UsageAccess() {
    }

    public static Object requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static boolean hasPermission(Context context) {
        throw new UnsupportedOperationException("TODO G5");
    }
}
