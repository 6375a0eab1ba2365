package unnamed;

public final class IndexedElement {
    // TODO G10
    public final Element[] elements;

    public IndexedElement(int count, SessionOptions context) {
        this.elements = new Element[count];
    }
}
