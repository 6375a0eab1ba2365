package unnamed;

import java.util.Collections;
import java.util.Set;

public final class EmptySetObject {
    /** The one shared, read-only empty set. */
    public static final Set EMPTY = Collections.emptySet();

    /**
     * Holds only the constant and is never instantiated.
     */
    private EmptySetObject() {
    }
}
