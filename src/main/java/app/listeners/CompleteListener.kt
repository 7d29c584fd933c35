/*
 * Declares a single no-argument callback that signals completion.
 */
package app.listeners

interface CompleteListener {
  fun onComplete()
}
