/*
 * Reports an integer result code with a message through one callback.
 */
package app.listeners

interface ResultListener {
  fun onResult(resultCode: Int, message: String)
}
