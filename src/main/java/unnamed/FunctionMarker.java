package unnamed;

/** Marks a value as a function object, whatever its arity. */
public interface FunctionMarker {
}
