/*
 * ValueListener that ignores every value it receives, so registering it has no effect.
 */
package app.cointransaction

import app.listeners.ValueListener

class EmptyObserver : ValueListener {
    override fun onValue(value: Any?) {
    }
}
