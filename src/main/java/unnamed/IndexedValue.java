/*
 * Pairs an int index with a value in final fields. Two pairs are equal when the indexes match and
 * the values compare equal through LangUtils.equal.
 */
package unnamed;

public final class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexedValue)) {
            return false;
        }
        IndexedValue indexedValue = (IndexedValue) obj;
        return this.index == indexedValue.index && LangUtils.equal(this.value, indexedValue.value);
    }

    public final int hashCode() {
        // The hash is 31 times the index plus the value's hash, with null counting as 0. For
        // example, index 2 with a null value gives 62.
        int hash = Integer.hashCode(this.index) * 31;
        Object value = this.value;
        return hash + (value == null ? 0 : value.hashCode());
    }

    public final String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ")";
    }
}
