package unnamed;

/**
 * Pairs a position with a value. Equality needs the same index and equal values, and hashCode
 * counts a null value as 0.
 */
public final class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(int i, Object obj) {
        this.index = i;
        this.value = obj;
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
        // The hash is index times 31 plus the value's hash. For example, index 2 with a value
        // hashing to 5 gives 67.
        int m = Integer.hashCode(this.index) * 31;
        Object obj = this.value;
        return m + (obj == null ? 0 : obj.hashCode());
    }

    public final String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ")";
    }
}
