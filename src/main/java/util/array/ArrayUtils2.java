package util.array;

import java.util.ArrayList;
import java.util.Arrays;

/** Array helpers. */
public final class ArrayUtils2 {
    private ArrayUtils2() {
    }

    /** A new modifiable list holding the array's elements in order. */
    public static <T> ArrayList<T> toArrayList(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
