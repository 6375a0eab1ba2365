/*
 * Thin wrappers over String's prefix test and its replace method.
 */
package unnamed;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        // A prefix longer than s gives false instead of throwing, because regionMatches simply
        // fails.
        return s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static String replace(String s, String oldValue, String newValue) {
        return s.replace(oldValue, newValue);
    }
}
