package unnamed;

/**
 * A block called with two arguments: the scope it runs in and its continuation.
 */
public interface TwoArgFunction {
    /**
     * Both arguments are plain Objects, so nothing here checks their types.
     */
    Object invoke(Object scope, Object continuation);
}
