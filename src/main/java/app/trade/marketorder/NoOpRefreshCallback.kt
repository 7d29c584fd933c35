/*
 * Ignores whatever value it is given; onValue has no effect.
 */
package app.trade.marketorder

import app.listeners.ValueListener

class NoOpRefreshCallback : ValueListener {

    override fun onValue(value: Any?) {}
}
