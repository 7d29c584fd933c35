/*
 * Helpers for ordering values: a chained comparator built from selectors, a null-first comparison
 * of two comparables, and a shared natural-order comparator.
 */
package app.comparison

import util.sort.ChainedComparator

fun <T> compareByAll(
    vararg selectors: (T) -> Comparable<*>?
): ChainedComparator {
    // Passing no selectors fails here with IllegalArgumentException.
    require(selectors.size > 0)
    return ChainedComparator(selectors, 1)
}

fun <T : Comparable<*>> compareNullableValues(a: T?, b: T?): Int = when {
    a === b -> 0
    // For example, (null, 5) gives -1 and (5, null) gives 1; the same reference, including two
    // nulls, gives 0.
    a == null -> -1
    b == null -> 1
    else -> {
        @Suppress("UNCHECKED_CAST")
        (a as Comparable<Any>).compareTo(b)
    }
}

@Suppress("UNCHECKED_CAST")
fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
