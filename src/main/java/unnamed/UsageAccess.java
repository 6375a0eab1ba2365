/*
 * Two static helpers: a null check that throws with the caller's message, and a test of whether
 * this app has usage access. The test reads the app op and falls back to the permission.
 */
package unnamed;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

public final class UsageAccess {
    private UsageAccess() {
    }

    /**
     * Returns the value unchanged when it is not null, so the call can wrap an expression in
     * place.
     */
    public static Object requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /**
     * Usage access is the GET_USAGE_STATS app op of this app. In its default mode the op follows
     * the PACKAGE_USAGE_STATS permission instead.
     */
    public static boolean hasPermission(Context context) {
        AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
        // From Q on, the app op is read with unsafeCheckOpNoThrow, and before Q with
        // checkOpNoThrow. Both take the same op, uid and package.
        int mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                : appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED;
        }
        // Any other mode, such as ignored, errored or foreground, counts as no access.
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
