/*
 * Static collection helpers: toSet hands its work to CollectionUtil, and addAll copies items one
 * at a time into a target collection.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    public static Set toSet(Iterable items) {
        return CollectionUtil.toSet(items);
    }

    /** Adds every item of from to into. */
    public static boolean addAll(Iterable from, Collection into) {
        boolean changed = false;
        for (Object item : from) {
            // The |= keeps true once any add changed the target, so items the target refuses (such
            // as set duplicates) leave it false.
            changed |= into.add(item);
        }
        return changed;
    }
}
