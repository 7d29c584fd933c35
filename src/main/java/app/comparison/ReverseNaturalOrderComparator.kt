/*
 * A singleton comparator that swaps its arguments to invert natural order; reversed() returns the
 * natural-order singleton.
 */
package app.comparison

internal object ReverseNaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return (b).compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return NaturalOrderComparator
    }
}
