package unnamed;

import java.util.Collection;

public final class ListUtil {
    private ListUtil() {
    }

    /** The size of a collection or range, else 10 as a starting capacity. */
    public static int collectionSizeOrDefault(Iterable items) {
        // A Collection gives its true size.
        if (items instanceof Collection) {
            return ((Collection) items).size();
        }
        if (items instanceof IndexRange) {
            // An inverted range gives 0.
            return ((IndexRange) items).size();
        }
        // Only a guess: a plain Iterable is not counted.
        return 10;
    }

    public static int sizeOf(Iterable items) {
        // Same rule, so a plain Iterable gives 10, not its count.
        return collectionSizeOrDefault(items);
    }
}
