package ha0;

import java.util.Collection;

/** Kotlin's collection sizing helper. */
public class s_2 {

    /** The size of a collection, or the default for any other iterable. */
    public static int l(Iterable<?> items, int defaultSize) {
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }
}
