package unnamed;

import java.util.Set;

/** Locks every launcher app but the allowed ones, until the given epoch millis or, if null, until removed. */
public final class TimedLock {
    /**
     * A Long, so null can mean the lock has no end time.
     */
    public final Long until;
    public final Set<String> allowedPackages;

    public TimedLock(Long until, Set<String> allowed) {
        this.until = until;
        this.allowedPackages = allowed;
    }
}
