package unnamed;

/** A function object that tells its arity itself. */
public interface ArityFunction extends FunctionMarker {
    /**
     * Reported by the object itself, not by which marker it implements.
     */
    int getArity();
}
