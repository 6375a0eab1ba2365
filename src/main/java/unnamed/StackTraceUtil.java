package unnamed;

public final class StackTraceUtil {
    private StackTraceUtil() {
    }

    public static Throwable filterTrace(Throwable throwable, String className) {
        throw new UnsupportedOperationException("TODO G10");
    }
}
