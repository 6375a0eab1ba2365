/*
 * Builds message strings by joining text and numbers.
 */
package unnamed;

public final class Messages {
    private Messages() {
    }

    /** "kotlin.jvm.functions.Function" and 2 give "kotlin.jvm.functions.Function2". */
    public static String formatFunctionName(int arity, String prefix) {
        return prefix + arity;
    }

    public static String formatPaddingError(int padding, int length, String prefix, String middle) {
        // The order is prefix, padding, middle, length: padding 3, length 2, "a" and "b" give
        // "a3b2".
        return prefix + padding + middle + length;
    }
}
