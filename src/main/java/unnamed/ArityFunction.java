package unnamed;

/** A function object that tells its arity itself. */
public interface ArityFunction {
    int getArity();
}
