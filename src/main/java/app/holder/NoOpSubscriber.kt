/*
 * A ValueListener whose onValue ignores every value it receives, including null.
 */
package app.holder

import app.listeners.ValueListener

class NoOpSubscriber : ValueListener {
    override fun onValue(value: Any?) {
        // No-op
    }
}
