/*
 * Yields longs from first to last inclusive by step, counting down when step is negative: 10 to 4
 * by -3 gives 10, 7, 4.
 */
package app.range

class LongRangeIterator(first: Long, last: Long, step: Long) : LongIterator() {
    private val finalElement: Long = last
    private var hasNext: Boolean
    private val step: Long = step
    private var next: Long

    init { hasNext = if (step > 0) first <= last else first >= last; next = if (hasNext) first else finalElement; }
    override fun hasNext(): Boolean = hasNext;
    override fun nextLong(): Long {
        val value = next
        // Returning last clears hasNext, so any further call throws NoSuchElementException.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else next = value + step;
        return value
    }
}
