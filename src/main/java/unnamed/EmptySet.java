/*
 * Exposes EmptySetObject's shared read-only empty set under a second name.
 */
package unnamed;

import java.util.Set;

public final class EmptySet {
    public static final Set INSTANCE = EmptySetObject.EMPTY;

    private EmptySet() {
    }
}
