package investment

import app.listeners.ValueListener

/**
 * Accepts every value and does nothing, for callers that require a listener.
 */
class NoOpListener : ValueListener {
    override fun onValue(value: Any?) {}
}
