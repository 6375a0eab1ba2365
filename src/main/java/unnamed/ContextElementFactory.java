package unnamed;

/** The context's job element, kept under ServiceBinder.KIND_6 (see SessionOptions.plus). */
public final class ContextElementFactory {
}
