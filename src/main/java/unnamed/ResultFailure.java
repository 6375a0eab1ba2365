package unnamed;

/**
 * A failed result, carried as a value in place of the result it stands for.
 */
public class ResultFailure {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        // Any Throwable, checked ones too; throwOnFailure throws it unwrapped.
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "Failure(" + this.exception + ")";
    }
}
