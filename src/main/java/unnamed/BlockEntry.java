package unnamed;

/** A pair: a reason or event type first, its detail second. */
public final class BlockEntry {
    public final Object first;
    public final Object second;

    public BlockEntry(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        // First "LIMIT" and second "30" print as "(LIMIT, 30)".
        return "(" + this.first + ", " + this.second + ")";
    }
}
