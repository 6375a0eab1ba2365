/*
 * Holds one shared, read-only empty list for callers that need an empty List.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class EmptyListObject {
    public static final List EMPTY = Collections.emptyList();

    private EmptyListObject() {
    }
}
