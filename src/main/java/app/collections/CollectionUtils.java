package app.collections;

import java.util.Collection;

/** Collection helpers of the Kotlin runtime for Java callers. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** The size of a collection, or the default for any other iterable. */
    public static int sizeOrDefault(Iterable<?> items, int defaultSize) {
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }
}
