package unnamed;

import java.lang.reflect.Method;

public final class SuppressedHelper {
    // TODO G10
    public static final Method addSuppressedMethod = null;
}
