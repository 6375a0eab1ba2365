package unnamed;

import android.app.usage.UsageStatsManager;

import java.util.HashMap;

public final class UsageHelper {
    private UsageHelper() {
    }

    public static HashMap usageByPackage(UsageStatsManager manager, long beginMillis, long endMillis) {
        throw new UnsupportedOperationException("TODO G5");
    }

    public static boolean areEqual(Object a, Object b) {
        return LangUtils.equal(a, b);
    }
}
