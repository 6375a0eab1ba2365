package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SetOps {
    private SetOps() {
    }

    /** A new set: the items of set that are not in other, in set's order. */
    public static Set minus(Set set, Iterable other) {
        // The input set is left unchanged.
        LinkedHashSet result = new LinkedHashSet(set);
        Collection remove = other instanceof Collection ? (Collection) other : CollectionUtil.toSet(other);
        result.removeAll(remove);
        return result;
    }

    /** A new set: set, then the items of other it lacks. */
    public static LinkedHashSet plus(Set set, Iterable other) {
        LinkedHashSet result = new LinkedHashSet(set);
        // Items already present keep their first position; duplicates are skipped.
        CollectionHelpers.addAll(other, result);
        return result;
    }
}
