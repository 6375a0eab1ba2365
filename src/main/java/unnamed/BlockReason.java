/*
 * Five block reasons; MainActivity turns stored names back with valueOf.
 */
package unnamed;

public enum BlockReason {
    MANUAL,
    PENDING,
    LIMIT,
    SCHEDULE,
    LOCK
}
