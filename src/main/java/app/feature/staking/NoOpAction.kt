/*
 * Ignores the value it receives and does nothing.
 */
package app.feature.staking

import app.listeners.ValueListener

/**
 * Used as the cancel button's action in the staking confirmation dialog.
 */
class NoOpAction : ValueListener {
    override fun onValue(data: Any?) {}
}
