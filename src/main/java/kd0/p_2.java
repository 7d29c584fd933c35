package kd0;

import kotlin.text.StringsKt;

/** Kotlin's lenient decimal parsing: null instead of an exception. */
public class p_2 {

    public static Double e(String text) {
        return StringsKt.toDoubleOrNull(text);
    }
}
