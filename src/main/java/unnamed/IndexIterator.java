/*
 * Walks the integers from start up to, but not including, endExclusive. hasNext is worked out
 * again after each step, so an empty range starts out false.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexIterator implements Iterator<Integer> {
    public boolean hasNext;
    private int next;
    private final int endExclusive;

    public IndexIterator(int start, int endExclusive) {
        this.next = start;
        this.endExclusive = endExclusive;
        this.hasNext = start < endExclusive;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }

    public int nextInt() {
        if (!this.hasNext) {
            throw new NoSuchElementException();
        }
        // Example: start 3 and end 5 give 3, then 4, after which hasNext turns false.
        int value = this.next++;
        this.hasNext = this.next < this.endExclusive;
        return value;
    }

    @Override
    public Integer next() {
        // Boxes the primitive value for the generic Iterator interface.
        return nextInt();
    }
}
