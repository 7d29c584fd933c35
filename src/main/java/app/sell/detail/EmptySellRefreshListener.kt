/*
 * Refresh listener that ignores every value it receives and does nothing.
 */
package app.sell.detail

import app.listeners.ValueListener

class EmptySellRefreshListener : ValueListener {
    override fun onValue(value: Any?) {
        // intentionally blank
    }
}
