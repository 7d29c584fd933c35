/*
 * Shared error contract with a code, message, title and optional callback, plus two nested
 * callback types.
 */
package error

interface ErrorInfo {
    val code: Int
    val message: String
    val title: String
    val callback: ErrorCallback?

    interface ErrorCallback {
        fun onResult(message: String, shouldDismiss: Boolean)
    }

    interface ErrorAction {
        fun run()
    }
}
