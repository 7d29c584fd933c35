/*
 * Declares a single no-argument callback for a click.
 */
package app.listeners

interface ClickListener {
  fun onClick()
}
