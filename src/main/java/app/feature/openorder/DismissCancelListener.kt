package app.feature.openorder

import app.listeners.ValueListener

/**
 * Back button listener for the cancel-order dialog.
 */
        /** No-op. */
class DismissCancelListener : ValueListener {
    /**
     * Left empty, so pressing back starts no order action.
     */
    override fun onValue(value: Any?) { }
}
