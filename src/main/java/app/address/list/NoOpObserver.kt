/*
 * Implements ValueListener by ignoring every value it receives.
 */
package app.address.list

import app.listeners.ValueListener

class NoOpObserver : ValueListener {
    override fun onValue(value: Any?) {
        // do nothing
    }
}
