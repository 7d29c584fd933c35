package ha0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Kotlin's list builders under the short names the callers use. */
public class r {

    /** The last index of the list, -1 when it is empty. */
    public static int e(List<?> items) {
        return items.size() - 1;
    }

    @SafeVarargs
    public static <T> List<T> c(T... items) {
        return Arrays.asList(items);
    }

    @SafeVarargs
    public static <T> List<T> f(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @SafeVarargs
    public static <T> ArrayList<T> i(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
