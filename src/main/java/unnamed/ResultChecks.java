package unnamed;

public final class ResultChecks {
    private ResultChecks() {
    }

    /** Throws the exception a failed result carries; any other value passes. */
    public static void throwOnFailure(Object result) {
        Throwable error = Outcome.exceptionOrNull(result);
        if (error != null) {
            // Thrown as is, checked exceptions included, without wrapping or a throws clause.
            throw ResultChecks.<RuntimeException>sneakyThrow(error);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast never fails and any Throwable is thrown.
        throw (T) thrown;
    }
}
