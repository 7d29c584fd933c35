/*
 * Callback contract for reporting messages, errors, keyed JSON results and dismissal.
 */
package app.callback

interface ResultListener {
    fun onMessage(message: String)
    fun onError(error: String)
    fun onResult(key: String, json: String)
    fun onDismiss()
}
