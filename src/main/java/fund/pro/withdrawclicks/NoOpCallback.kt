package fund.pro.withdrawclicks

import app.listeners.ActionListener
import app.listeners.ValueListener

/**
 * Empty listener for action handlers where no callback is needed.
 */
class NoOpCallback : ValueListener, ActionListener {
    /**
     * Fits wherever either listener type is required, and discards every event.
     */
    override fun onValue(data: Any?) {}
    override fun onAction() {}
}
