package kd0;

import kotlin.text.StringsKt;

/** Kotlin's replaceRange applied to the first two characters of a text. */
public class v_2 {

    /** The text with its first two characters (the day of a birth date) replaced. */
    public static CharSequence O(String text, CharSequence replacement) {
        return StringsKt.replaceRange(text, 0, Math.min(2, text.length()), replacement);
    }
}
