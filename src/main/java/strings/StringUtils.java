/*
 * Static string checks that pass each call on to Kotlin's StringsKt, so Java callers get the same
 * behaviour as Kotlin code.
 */
package strings;

/** Null-safe string helpers. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static boolean equals(String text, String other, boolean ignoreCase) {
        return kotlin.text.StringsKt.equals(text, other, ignoreCase);
    }

    /**
     * The same comparison as equals, under a second name.
     */
    public static boolean textMatches(String text, String other, boolean ignoreCase) {
        return kotlin.text.StringsKt.equals(text, other, ignoreCase);
    }

    /**
     * Either null is written out as text: concat(null, "x") gives "nullx".
     */
    public static String concat(String first, String second) {
        return String.valueOf(first) + second;
    }
}
