/*
 * Bundles the parent's rules in fields that are each set once by the constructor. The sets, lists
 * and nested objects are stored as given, so anyone who changes them later changes this policy
 * too.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

/**
 * The rules the parent set, as the server sends them.
 */
public final class Policy {
    public final boolean paused;
    public final Set<String> blockedPackages;
    public final Set<String> pendingPackages;
    public final String webFilterHost;
    public final String bonusDate;
    /**
     * These are raw lists, so the element type is not fixed here and readers must cast each item
     * they take out.
     */
    public final ArrayList limits;
    public final ArrayList schedules;
    public final Restrictions restrictions;
    public final int locationIntervalMinutes;
    /**
     * Any null check on this lock belongs to the readers, since the constructor accepts whatever
     * it is given.
     */
    public final TimedLock lock;

    public Policy(boolean paused, Set<String> blockedPackages, Set<String> pendingPackages, String webFilterHost, String bonusDate,
                  ArrayList limits, ArrayList schedules, Restrictions restrictions, int locationIntervalMinutes, TimedLock lock) {
        this.paused = paused;
        this.blockedPackages = blockedPackages;
        this.pendingPackages = pendingPackages;
        this.webFilterHost = webFilterHost;
        this.bonusDate = bonusDate;
        this.limits = limits;
        this.schedules = schedules;
        this.restrictions = restrictions;
        this.locationIntervalMinutes = locationIntervalMinutes;
        this.lock = lock;
    }
}
