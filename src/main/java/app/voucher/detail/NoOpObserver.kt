/*
 * A ValueListener that ignores every value it receives.
 */
package app.voucher.detail

import app.listeners.ValueListener

class NoOpObserver : ValueListener {
    override fun onValue(value: Any?) {
        // no-op
    }
}
