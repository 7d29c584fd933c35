package ha0;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

/** Kotlin's map builders under the short names the callers use. */
public class n0_2 {

    @SafeVarargs
    public static <K, V> Map<K, V> f(Pair<? extends K, ? extends V>... pairs) {
        Map<K, V> map = new LinkedHashMap<>();
        for (Pair<? extends K, ? extends V> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }

    public static <K, V> Map<K, V> n(Map<? extends K, ? extends V> map) {
        return new LinkedHashMap<>(map);
    }
}
