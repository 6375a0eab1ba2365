package unnamed;

/** A thread element of a SessionOptions context, kept under its own key. */
public class Element {
    /**
     * The context keeps and finds this element under this key.
     */
    public final Object key;

    public Element(Object key) {
        this.key = key;
    }
}
