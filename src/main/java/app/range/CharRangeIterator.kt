/*
 * Yields characters from first to last inclusive, stepping by step over their codes; 'a' to 'e' by
 * 2 gives a, c, e.
 */
package app.range

class CharRangeIterator(first: Char, last: Char, step: Int) : CharIterator() {
    private val finalElement = last.code
    private val step = step.toInt()
    private var hasNext: Boolean = if (step > 0) first.code <= finalElement else first.code >= finalElement
    private var next = if (hasNext) first.code else finalElement
    override fun hasNext(): Boolean = hasNext
    override fun nextChar(): Char {
        val value = next
        // Only an exact match with last ends iteration, so last must lie a whole number of steps
        // from first.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else next += step
        return value.toChar()
    }
}
