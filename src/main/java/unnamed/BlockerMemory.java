package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What the enforcer blocked when it can't suspend apps, for the overlay path. */
public final class BlockerMemory {
    /**
     * Ids 1001 to 1005 are shared among the app's notifications, and each must stay distinct.
     */
    static final int BLOCKED_NOTIFICATION_ID = 1001;
    static final int FAILURE_NOTIFICATION_ID = 1002;

    /** The apps of the last run that blocked without device owner. */
    public static volatile List<BlockedApp> blockedApps = Collections.emptyList();

    private BlockerMemory() {
    }

    public static void remember(List<BlockedApp> apps) {
        // Copied, so later changes to the caller's list don't show. Readers get a list they can't
        // change.
        blockedApps = Collections.unmodifiableList(new ArrayList<>(apps));
    }

    /** Tells the child the rules were not applied; the apps remembered before stay as they were. */
    public static void handleFailure(Context context) {
        ComponentUtils.showNotification(context, FAILURE_NOTIFICATION_ID, "Aturan gagal diterapkan", "Akan dicoba lagi saat sinkron berikutnya.");
    }
}
