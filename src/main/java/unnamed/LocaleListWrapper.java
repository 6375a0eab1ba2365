/*
 * Gives a platform LocaleList value equality, so it can serve as a key: two wrappers match when
 * their lists are equal.
 */
package unnamed;

import android.os.LocaleList;

/** Wraps a platform LocaleList and compares by it. */
public final class LocaleListWrapper {
    public final LocaleList list;

    public LocaleListWrapper(LocaleList list) {
        this.list = list;
    }

    @Override
    public boolean equals(Object o) {
        // The wrapped list must be non-null, or this call throws.
        return o instanceof LocaleListWrapper && this.list.equals(((LocaleListWrapper) o).list);
    }

    @Override
    public int hashCode() {
        return this.list.hashCode();
    }
}
