package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StackTraceUtil {
    private StackTraceUtil() {
    }

    /** Drops the frames of the named class, so the trace starts at the caller that failed. */
    public static Throwable filterTrace(Throwable throwable, String className) {
        List<StackTraceElement> kept = new ArrayList<>();
        for (StackTraceElement frame : throwable.getStackTrace()) {
            // An exact name match only: nested classes such as Outer$Inner keep their frames.
            if (!className.equals(frame.getClassName())) {
                kept.add(frame);
            }
        }
        // Changes the given throwable in place and returns that same object.
        throwable.setStackTrace(kept.toArray(new StackTraceElement[0]));
        return throwable;
    }
}
