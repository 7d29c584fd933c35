/*
 * Receives a chosen date as separate year, month and day integers.
 */
package app.listeners

interface DateSetListener {
  fun onDateSet(year: Int, month: Int, dayOfMonth: Int)
}
