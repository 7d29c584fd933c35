package app.collections;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Map builders of the Kotlin runtime for Java callers. */
public final class MapUtils {

    private MapUtils() {
    }

    @SafeVarargs
    public static <K, V> HashMap<K, V> toHashMap(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.hashMapOf(pairs);
    }
}
