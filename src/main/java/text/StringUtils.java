package text;

import util.ViewUtils;

/**
 * Small text helpers shared by the dial pad and the contact editor.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * True when both are null or both hold the same characters.
     */
    public static boolean textEquals(String first, String second) {
        return ViewUtils.areEqual(first, second);
    }

    /**
     * Drops whitespace at both ends, where whitespace is any character Character.isWhitespace
     * accepts.
     */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length() - 1;
        while (start <= end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end >= start && Character.isWhitespace(text.charAt(end))) {
            end--;
        }
        return text.subSequence(start, end + 1);
    }
}
