package ha0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's collection helpers under the short names the callers use. */
public class b0_2 {

    public static <T> List<T> w(Iterable<? extends T> items) {
        return CollectionsKt.distinct(items);
    }

    public static <T> T C(List<? extends T> items) {
        return CollectionsKt.first(items);
    }

    public static <T> T E(List<? extends T> items) {
        return CollectionsKt.firstOrNull(items);
    }

    public static <T> List<T> a0(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    public static <T> ArrayList<T> b0(Collection<? extends T> items) {
        return new ArrayList<>(items);
    }
}
