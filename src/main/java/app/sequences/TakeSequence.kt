/*
 * Lazily yields at most count leading elements of the wrapped sequence. take and drop return
 * narrower sequences built on the source, so chained calls do not stack wrappers.
 */
package app.sequences

internal class TakeSequence<T>(
  private val sequence: Sequence<T>,
  private val count: Int,
) : Sequence<T>, DropTakeSequence<T> {
  init {
    require(count >= 0) { "count must be non-negative, but was $count." }
  }

  override fun take(n: Int): Sequence<T> {
    return if (n >= count) this else TakeSequence(sequence, n)
  }

  override fun drop(n: Int): Sequence<T> {
    return if (n >= count) emptySequence() else SubSequence(sequence, n, count)
  }

  override fun iterator(): Iterator<T> = object : Iterator<T> {
    private var left = count
    private val iterator = sequence.iterator()

    override fun hasNext(): Boolean {
      return left > 0 && iterator.hasNext()
    }

    override fun next(): T {
      // The limit is checked here on its own, so a next() call after count elements throws even
      // when the source still has more.
      if (left == 0) {
        throw NoSuchElementException()
      }
      left--
      return iterator.next()
    }
  }
}
