/*
 * Functional interface, so a lambda can implement it, that passes any nullable value.
 */
package app.listeners

fun interface ValueListener {
  fun onValue(value: Any?)
}
