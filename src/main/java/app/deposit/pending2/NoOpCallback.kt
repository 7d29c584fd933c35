package app.deposit.pending2

import app.listeners.ActionListener

// No-op action for the copy-failure warning modal's button
internal class NoOpCallback : ActionListener {
    /**
     * The modal requires a listener; tapping its button triggers nothing more.
     */
    override fun onAction() {
        // no-op
    }
}
