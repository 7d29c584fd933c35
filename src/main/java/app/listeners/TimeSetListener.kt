/*
 * Functional interface, so a lambda can implement it, that delivers a chosen hour, minute and
 * seconds.
 */
package app.listeners

fun interface TimeSetListener {
  fun onTimeSet(hourOfDay: Int, minute: Int, seconds: Int)
}
