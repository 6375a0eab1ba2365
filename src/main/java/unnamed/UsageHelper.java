/*
 * Sums each app's foreground time from the usage event stream by pairing resume and pause events,
 * and wraps an equality helper.
 */
package unnamed;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class UsageHelper {
    private UsageHelper() {
    }

    /**
     * Foreground milliseconds per package between beginMillis and endMillis, summed from the
     * resume and pause events. An app whose first event is a pause was in front since beginMillis;
     * one still resumed counts until endMillis.
     */
    public static HashMap usageByPackage(UsageStatsManager manager, long beginMillis, long endMillis) {
        HashMap<String, Long> usage = new HashMap<>();
        HashMap<String, Long> resumedAt = new HashMap<>();
        // Holds the packages that have had any event so far. A pause without an open resume falls
        // back to beginMillis only when it is that package's first event, and adds nothing
        // otherwise.
        HashSet<String> seen = new HashSet<>();
        UsageEvents events = manager.queryEvents(beginMillis, endMillis);
        UsageEvents.Event event = new UsageEvents.Event();
        while (events != null && events.getNextEvent(event)) {
            String packageName = event.getPackageName();
            if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                seen.add(packageName);
                // putIfAbsent keeps the earliest of repeated resumes, so the next pause counts
                // from that one.
                resumedAt.putIfAbsent(packageName, event.getTimeStamp());
            } else if (event.getEventType() == UsageEvents.Event.ACTIVITY_PAUSED) {
                Long start = resumedAt.remove(packageName);
                if (start == null && seen.add(packageName)) {
                    start = beginMillis;
                }
                if (start != null) {
                    usage.merge(packageName, event.getTimeStamp() - start, Long::sum);
                }
            }
        }
        // Example: begin 0 and end 100. A first event that is a pause at 30 adds 30, and a resume
        // at 50 that is never paused adds 50, for a total of 80.
        for (Map.Entry<String, Long> entry : resumedAt.entrySet()) {
            usage.merge(entry.getKey(), endMillis - entry.getValue(), Long::sum);
        }
        return usage;
    }

    public static boolean areEqual(Object a, Object b) {
        return LangUtils.equal(a, b);
    }
}
