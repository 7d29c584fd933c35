package tradedetail

import app.listeners.ValueListener

/**
 * Value listener whose onValue ignores its argument and does nothing.
 */
class NoOpListener : ValueListener {
    override fun onValue(value: Any?) {}
}
