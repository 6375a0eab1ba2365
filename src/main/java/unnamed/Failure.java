package unnamed;

/**
 * The enforcer's name for a failed result; the same thing as ResultFailure.
 */
public final class Failure extends ResultFailure {
    /**
     * Adds nothing; ResultFailure holds the exception.
     */
    public Failure(Throwable exception) {
        super(exception);
    }
}
