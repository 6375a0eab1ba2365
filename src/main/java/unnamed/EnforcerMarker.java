package unnamed;

/** Marks the enforcer. */
public interface EnforcerMarker {
}
