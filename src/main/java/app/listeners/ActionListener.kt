/*
 * Declares a single no-argument callback invoked when an action occurs.
 */
package app.listeners

interface ActionListener {
  fun onAction()
}
