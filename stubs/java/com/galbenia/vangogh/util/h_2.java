// Stand-in for the device-risk SDK's string checks.
package com.galbenia.vangogh.util;

public final class h_2 {
    private h_2() {
    }

    /** True when the text is null or empty. */
    public static boolean a(String text) {
        return text == null || text.isEmpty();
    }

    /** True when both texts are equal (both null counts as equal). */
    public static boolean a(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    /** True when the text is neither null nor empty. */
    public static boolean b(String text) {
        return !a(text);
    }
}
