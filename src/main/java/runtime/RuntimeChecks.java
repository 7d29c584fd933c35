/*
 * A narrower pair of forwarders to kotlin.jvm.internal.Intrinsics: a null parameter throws there,
 * and areEqual treats two nulls as equal.
 */
package runtime;

/** The Kotlin runtime's parameter and equality checks. */
public class RuntimeChecks {

    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
