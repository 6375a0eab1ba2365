/*
 * Uppercase hex digit characters, indexed by a digit's value from 0 to 15.
 */
package unnamed;

public final class HexDigits {
    public static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private HexDigits() {
    }
}
