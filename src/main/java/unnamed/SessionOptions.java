package unnamed;

public class SessionOptions {
    // TODO G10
    public Object getElement(Object initial, ElementKey op) {
        throw new UnsupportedOperationException("TODO G10");
    }

    public Object get(Object key) {
        throw new UnsupportedOperationException("TODO G10");
    }

    public SessionOptions plus(ContextElementFactory element) {
        throw new UnsupportedOperationException("TODO G10");
    }
}
