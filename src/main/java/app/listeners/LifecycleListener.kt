/*
 * Start and stop hooks that an implementer uses to follow its lifecycle.
 */
package app.listeners

interface LifecycleListener {
  fun onStart()
  fun onStop()
}
