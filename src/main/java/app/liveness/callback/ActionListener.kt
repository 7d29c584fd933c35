package app.liveness.callback

import app.listeners.ValueListener

/**
 * Adapts a no-argument lambda to ValueListener<Unit>, running it for every value.
 */
class ActionListener(private val action: () -> Unit) : ValueListener<Unit> {
    override fun onValue(value: Unit) {
        action()
    }
}
