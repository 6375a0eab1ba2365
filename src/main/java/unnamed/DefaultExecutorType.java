package unnamed;

/** Qualifies the shared background executor. */
public @interface DefaultExecutorType {
}
