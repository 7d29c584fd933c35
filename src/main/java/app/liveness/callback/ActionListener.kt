package app.liveness.callback

import app.listeners.ValueListener

/**
 * Adapts a no-argument lambda to ValueListener, running it for every value.
 */
class ActionListener(private val action: () -> Unit) : ValueListener {
    override fun onValue(value: Any?) {
        action()
    }
}
