package unnamed;

/** Qualifies the executor that runs one task at a time. */
public @interface SerialExecutorType {
}
