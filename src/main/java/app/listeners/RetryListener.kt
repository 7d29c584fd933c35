/*
 * Lets an implementer respond to a retry choice or to its cancellation.
 */
package app.listeners

interface RetryListener {
  fun onRetry()
  fun onRetryCancel()
}
