/*
 * Holds a range of ints that includes start and stops before end. Both size and the iterator read
 * the same two fields, which are set once in the constructor.
 */
package unnamed;

import java.util.Iterator;

/**
 * The ints from start up to end, end excluded.
 */
public final class IndexRange implements Iterable<Integer> {
    public final int start;
    public final int endExclusive;

    public IndexRange(int start, int endExclusive) {
        this.start = start;
        this.endExclusive = endExclusive;
    }

    public int size() {
        // A reversed range counts as empty: start 5 and end 3 give max(0, -2) = 0.
        return Math.max(0, this.endExclusive - this.start);
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IndexIterator(this.start, this.endExclusive);
    }
}
