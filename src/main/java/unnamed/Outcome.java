package unnamed;

/**
 * A block's result: a value, or a ResultFailure standing in for one.
 */
public final class Outcome {
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }

    public static Throwable exceptionOrNull(Object result) {
        // Takes the raw result; anything but a ResultFailure, null included, gives null.
        return result instanceof ResultFailure ? ((ResultFailure) result).exception : null;
    }

    @Override
    public String toString() {
        return "Outcome(" + this.value + ")";
    }
}
