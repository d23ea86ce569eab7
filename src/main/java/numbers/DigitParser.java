/*
 * Parses runs of decimal digits inside a string without making substrings.
 */
package numbers;

import java.util.TimeZone;

public abstract class DigitParser {

    public static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    /**
     * Builds the value as a negative number and negates it at the end. For example, "x123y" with
     * start 1 and end 4 goes -1, -12, -123 and returns 123. An empty range returns 0, a bad range
     * throws with the whole string, and a non-digit throws with the range's text.
     */
    public static int parseNegativeInt(int start, int end, String s) throws NumberFormatException {
        int i, digit;
        if (start < 0 || end > s.length() || start > end) {
            throw new NumberFormatException(s);
        }
        int result;
        if (start < end) {
            i = start + 1;
            if ((digit = Character.digit(s.charAt(start), 10)) < 0) {
                throw new NumberFormatException("Invalid number: " + s.substring(start, end));
            }
            result = -digit;
        } else {
            i = start;
            result = 0;
        }

        while (i < end) {
            i++;
            char c = s.charAt(i - 1);
            if ((digit = Character.digit(c, 10)) < 0) {
                throw new NumberFormatException("Invalid number: " + s.substring(start, end));
            }
            result = result * 10 - digit;
        }
        return -result;
    }

    public static boolean isCharAt(String s, int i, char c) {
        return i < s.length() && s.charAt(i) == c;
    }
}
