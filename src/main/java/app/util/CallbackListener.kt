package app.util

import app.listeners.ValueListener

/**
 * A simple ValueListener that executes a callback function without needing to dismiss a dialog.
 */
class CallbackListener(private val callback: (() -> Unit)?) : ValueListener {
    /**
     * The passed data is ignored; a null callback makes this a no-op.
     */
    override fun onValue(data: Any?) {
        if (callback != null) {
            callback.invoke()
        }
    }
}
