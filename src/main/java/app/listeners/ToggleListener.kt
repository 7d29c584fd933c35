/*
 * Reports an on or off switch change through one callback.
 */
package app.listeners

interface ToggleListener {
  fun onToggled(on: Boolean)
}
