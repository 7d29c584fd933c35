/*
 * Keeps per-class caches built through a_2.a. Its method a returns the n_2 for a Java class,
 * computing it with a_5.a on a miss and storing it with putIfAbsent, so concurrent callers share
 * one value.
 */
package eb0

import java.util.concurrent.ConcurrentHashMap

object b_2 {
    val a_5 = a_2.a { jClass: Class<*> -> n_2(jClass) }
    val b_4 = a_2.a { jClass: Class<*> -> c0_2(jClass) }

    init {
        a_2.a { cb0.b_2.a(a(it), ha0.d0_2, false, ha0.d0_2) }
        a_2.a { cb0.b_2.a(a(it), ha0.d0_2, true, ha0.d0_2) }
        a_2.a { ConcurrentHashMap<Any, Any>() }
    }

    fun <T> a(jClass: Class<T>): n_2<T> {
        val cache = a_5.b
        var value = cache[jClass]
        if (value == null) {
            value = a_5.a(jClass)
            // If another thread stored a value first, that value is returned and the freshly
            // computed one is dropped.
            val previous = cache.putIfAbsent(jClass, value)
            if (previous != null) {
                value = previous
            }
        }
        @Suppress("UNCHECKED_CAST")
        return value as n_2<T>
    }
}
