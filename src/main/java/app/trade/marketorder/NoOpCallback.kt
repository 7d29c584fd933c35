/*
 * Accepts any value, null included, and does nothing with it.
 */
package app.trade.marketorder

import app.listeners.ValueListener

class NoOpCallback : ValueListener {

    override fun onValue(value: Any?) {}
}
