package unnamed;

import java.util.LinkedHashMap;

/** A context: its elements by key, in the order they were added. plus gives a new context. */
public class SessionOptions {
    private final LinkedHashMap<Object, Object> elements;

    public SessionOptions() {
        this(new LinkedHashMap<>());
    }

    private SessionOptions(LinkedHashMap<Object, Object> elements) {
        this.elements = elements;
    }

    /** Folds the elements in order, starting from initial, with the op the key's kind selects. */
    public Object getElement(Object initial, ElementKey op) {
        // An empty context returns initial unchanged.
        Object value = initial;
        for (Object element : this.elements.values()) {
            value = op.apply(value, element);
        }
        return value;
    }

    /** The element kept under key, or null. */
    public Object get(Object key) {
        return this.elements.get(key);
    }

    /** The job element's key is ServiceBinder.JOB_KEY. */
    public SessionOptions plus(ContextElementFactory element) {
        // Every factory shares this key, so a second one replaces the first.
        return with(ServiceBinder.JOB_KEY, element);
    }

    public SessionOptions plus(Element element) {
        return with(element.key, element);
    }

    // An element replaces the one under the same key.
    private SessionOptions with(Object key, Object element) {
        // A copy, so the context plus was called on stays unchanged.
        LinkedHashMap<Object, Object> copy = new LinkedHashMap<>(this.elements);
        // Replacing an element keeps its key's first place in the order, so a fold still meets it
        // there.
        copy.put(key, element);
        return new SessionOptions(copy);
    }
}
