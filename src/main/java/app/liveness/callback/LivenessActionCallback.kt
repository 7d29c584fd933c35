/*
 * Callbacks through which a liveness challenge reports toasts, navigation and status codes.
 */
package app.liveness.callback

interface LivenessActionCallback {
    fun showToast(message: String)

    fun onBack()

    fun onClose()

    fun onStatus(code:Int?, message: String)
}
