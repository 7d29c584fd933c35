/*
 * ValueListener whose onValue discards its argument, so each notification is ignored.
 */
package app.cointransaction

import app.listeners.ValueListener

class NoOpObserver : ValueListener {
    override fun onValue(value: Any?) {
    }
}
