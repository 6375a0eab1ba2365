/*
 * Returns a ResultFailure's exception, or null for any other value, by passing the result to
 * Outcome.
 */
package unnamed;

public final class Results {
    private Results() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return Outcome.exceptionOrNull(result);
    }
}
