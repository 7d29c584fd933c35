package strings;

/** Lenient string parsing and matching. */
public final class StringUtils2 {
    private StringUtils2() {
    }

    /** TRUE for "true", FALSE for "false" (any case), null for anything else. */
    public static Boolean toBooleanOrNull(String text) {
        if ("true".equalsIgnoreCase(text)) return Boolean.TRUE;
        if ("false".equalsIgnoreCase(text)) return Boolean.FALSE;
        return null;
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(text, other, ignoreCase);
    }
}
