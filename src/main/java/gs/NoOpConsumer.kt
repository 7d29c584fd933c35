package gs

import app.listeners.ValueListener

/**
 * Listener that ignores its value.
 */
class NoOpConsumer : ValueListener {
    /**
     * Used for the dialog's Back button, which needs a listener but no action.
     */
    override fun onValue(input: Any?) {}
}
