/*
 * Callback pair letting an implementer react to confirmation or cancellation.
 */
package app.listeners

interface ConfirmListener {
  fun onConfirm()
  fun onCancel()
}
