package kd0;

import java.util.List;

import kotlin.text.StringsKt;

/** Kotlin's string helpers (contains, indexOf, split, ...) under the short names the callers use. */
public class v_2 {

    public static boolean v(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static int C(CharSequence text, String string, int startIndex, boolean ignoreCase, int unusedMask) {
        return StringsKt.indexOf(text, string, startIndex, ignoreCase);
    }

    public static String N(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    /** The text with its first two characters (the day of a birth date) replaced. */
    public static CharSequence O(String text, CharSequence replacement) {
        return StringsKt.replaceRange(text, 0, Math.min(2, text.length()), replacement);
    }

    public static List<String> S(CharSequence text, String[] delimiters, int unusedLimit, int unusedMask) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
