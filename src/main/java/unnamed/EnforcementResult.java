package unnamed;

import java.util.Set;

/** What one enforcer run blocked, and what it meant to block but could not. */
public final class EnforcementResult {
    public final Set<String> blocked;
    public final Set<String> unblockable;

    /**
     * Keeps both sets as given, so later changes by the caller show through.
     */
    public EnforcementResult(Set<String> blocked, Set<String> unblockable) {
        this.blocked = blocked;
        this.unblockable = unblockable;
    }
}
