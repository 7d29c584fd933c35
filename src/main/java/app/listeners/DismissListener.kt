/*
 * Declares a single no-argument callback fired on dismissal.
 */
package app.listeners

interface DismissListener {
  fun onDismiss()
}
