package app.strings;

/** The null-safe string helpers of {@link strings.StringUtils} under this package's name. */
public final class StringUtils {

    private StringUtils() {
    }

    /** The two parts joined; a null first part reads "null", as string concatenation does. */
    public static String concat(String first, String second) {
        return strings.StringUtils.concat(first, second);
    }
}
