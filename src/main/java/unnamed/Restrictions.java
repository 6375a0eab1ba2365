/*
 * Four independent flags, set once at construction, one for each device setting this class covers.
 */
package unnamed;

/** Device settings the parent locks. */
public final class Restrictions {
    public final boolean dateTime;
    public final boolean factoryReset;
    public final boolean safeBoot;
    public final boolean debugging;

    public Restrictions(boolean dateTime, boolean factoryReset, boolean safeBoot, boolean debugging) {
        this.dateTime = dateTime;
        this.factoryReset = factoryReset;
        this.safeBoot = safeBoot;
        this.debugging = debugging;
    }
}
