package unnamed;

import android.os.Build;

public final class VersionInfo {
    /** The running SDK, or null off Android where Build can't be read. */
    public static final Integer sdkInt = readSdkInt();

    /**
     * Catches Throwable, not only Exception, so an Error from a missing Build class also gives
     * null.
     */
    private static Integer readSdkInt() {
        try {
            return Build.VERSION.SDK_INT;
        } catch (Throwable unreadable) {
            return null;
        }
    }
}
