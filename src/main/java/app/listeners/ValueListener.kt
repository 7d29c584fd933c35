package app.listeners

/**
 * Receives any value. Null is allowed, so implementers must check.
 */
interface ValueListener {
  fun onValue(value: Any?)
}
