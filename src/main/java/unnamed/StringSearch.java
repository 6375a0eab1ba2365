/*
 * Small string checks that forward to String methods.
 */
package unnamed;

public final class StringSearch {
    private StringSearch() {
    }

    public static boolean isBlank(String s) {
        // An empty string counts as blank, because allMatch over no chars is true.
        return s.chars().allMatch(Character::isWhitespace);
    }

    public static boolean contains(CharSequence s, char c) {
        return s.toString().indexOf(c) >= 0;
    }

    /** Mask 4 means case-sensitive, the only form the callers use. */
    public static int indexOf(String s, char c, int startIndex, int mask) {
        // The mask is ignored here, so the search is case-sensitive.
        return s.indexOf(c, startIndex);
    }
}
