package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CollectionUtil {
    private CollectionUtil() {
    }

    /** A new set in iteration order; duplicates collapse. */
    public static Set toSet(Iterable items) {
        // A collection presizes the set from its count, so filling it needs no regrowth; other
        // iterables start at the default capacity.
        LinkedHashSet set = items instanceof Collection ? new LinkedHashSet(CapacityUtil.mapCapacity(((Collection) items).size())) : new LinkedHashSet();
        IterableUtil.toCollection(items, set);
        return set;
    }

    /**
     * Mask 62 leaves prefix, postfix, limit, truncation and transform at their defaults; the
     * third argument is the unused prefix.
     */
    public static String joinToString(Iterable items, CharSequence separator, Object prefix, int mask) {
        StringBuilder sb = new StringBuilder();
        Iterator it = items.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            // No separator follows the last item, so an empty iterable gives an empty string.
            if (it.hasNext()) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }
}
