package kd0;

import kotlin.text.StringsKt;

/** Kotlin's lenient number parsing: null instead of an exception. */
public class q {

    public static Integer h(String text) {
        return StringsKt.toIntOrNull(text);
    }

    public static Long i(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
