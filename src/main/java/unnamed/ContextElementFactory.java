package unnamed;

/** The context's job element, kept under ServiceBinder.JOB_KEY (see SessionOptions.plus). */
public final class ContextElementFactory {
}
