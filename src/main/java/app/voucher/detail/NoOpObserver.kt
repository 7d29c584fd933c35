package app.voucher.detail

import app.listeners.ValueListener

/**
 * Fills a ValueListener slot and ignores every value, including null.
 */
class NoOpObserver : ValueListener<Any?> {
    override fun onValue(value: Any?) {
        // no-op
    }
}
