/*
 * Single-method callback that hands a string result to its implementer.
 */
package app.callback4

interface ResultCallback {
    fun onResult(result: String)
}
