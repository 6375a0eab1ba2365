/*
 * One blocked app: its package, shown label, reason and detail, fixed at construction.
 * BlockerMemory keeps a list of these.
 */
package unnamed;

public final class BlockedApp {
    public final String packageName;
    public final String label;
    public final BlockReason reason;
    public final String detail;

    public BlockedApp(String packageName, String label, BlockReason reason, String detail) {
        this.packageName = packageName;
        this.label = label;
        this.reason = reason;
        this.detail = detail;
    }
}
