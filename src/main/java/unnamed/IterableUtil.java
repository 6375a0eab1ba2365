/*
 * Copies an Iterable's items into the given collection and returns that same collection.
 */
package unnamed;

import java.util.Collection;

public final class IterableUtil {
    private IterableUtil() {
    }

    public static Collection toCollection(Iterable from, Collection into) {
        CollectionHelpers.addAll(from, into);
        return into;
    }
}
