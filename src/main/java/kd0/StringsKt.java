package kd0;

/** Kotlin's string helpers used from Java. */
public class StringsKt {

    /** The text without leading and trailing whitespace. */
    public static CharSequence f0(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
