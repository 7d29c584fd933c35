/*
 * Reports a change of a keyed boolean state through one callback.
 */
package app.listeners

interface FlagListener {
  fun onStateChanged(key: String, active: Boolean)
}
