/*
 * Value listener that discards every value it receives and does nothing.
 */
package app.kyc2

import app.listeners.ValueListener

class KycBoxNoOpAction : ValueListener {
    override fun onValue(value: Any?) {
        // no-op
    }
}
