package ui.dialog

import app.listeners.ValueListener

/**
 * No-op callback for dialog button actions
 */
class NoOpCallback : ValueListener {
    /**
     * Ignores every value, null included, so a button using it triggers nothing further.
     */
    override fun onValue(result: Any?) {
    }
}
