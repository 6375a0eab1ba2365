package unnamed;

/** The op of a SessionOptions.getElement fold; only thread elements (Element) change the value. */
public final class ElementKey {
    public final int kind;

    public ElementKey(int kind) {
        this.kind = kind;
    }

    Object apply(Object value, Object element) {
        if (!(element instanceof Element)) {
            return value;
        }
        // Kinds 6 and 7 return a new value; every other kind is treated as 8.
        switch (this.kind) {
            case 6:
                // Counts the thread elements.
                return (Integer) value + 1;
            case 7:
                // Keeps the first thread element found.
                return value != null ? value : element;
            default:
                // 8: takes each thread element into the state at the next index.
                ((IndexedElement) value).append((Element) element);
                return value;
        }
    }
}
