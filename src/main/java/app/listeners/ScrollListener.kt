/*
 * Scroll callbacks for start, end, and each scroll event's x and y deltas.
 */
package app.listeners

interface ScrollListener {
  fun onScrollStart()
  fun onScrollEnd()
  fun onScrolled(dx: Int, dy: Int)
}
