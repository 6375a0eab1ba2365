package unnamed;

/** The thread elements of a context, gathered by a kind 8 fold in the context's order. */
public final class IndexedElement {
    public final Element[] elements;
    private int next;

    // The context is not kept: the elements hold no per-context value to update.
    public IndexedElement(int count, SessionOptions context) {
        // Slots stay null until filled; appending past count throws
        // ArrayIndexOutOfBoundsException.
        this.elements = new Element[count];
    }

    void append(Element element) {
        this.elements[this.next++] = element;
    }
}
