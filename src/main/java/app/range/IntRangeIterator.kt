/*
 * Yields ints from first to last inclusive by step; 1 to 5 by 2 gives 1, 3, 5.
 */
package app.range

class IntRangeIterator(first: Int, last: Int, step: Int) : IntIterator() {
    private val finalElement: Int = last
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private val step: Int = step
    /**
     * When the range is empty, next starts at last so the first nextInt call reaches the check
     * below and throws NoSuchElementException.
     */
    private var next = if (hasNext) first else finalElement
    override fun hasNext(): Boolean = hasNext;
    override fun nextInt(): Int {
        val value = next
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else next = value + step
        return value
    }
}
