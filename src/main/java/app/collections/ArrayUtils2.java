package app.collections;

import java.util.ArrayList;
import java.util.Arrays;

/** Array helpers for Java callers. */
public final class ArrayUtils2 {

    private ArrayUtils2() {
    }

    /** A new list holding the elements in order. */
    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }
}
