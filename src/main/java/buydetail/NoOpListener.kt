/*
 * A value listener that ignores every value it receives.
 */
package buydetail

import app.listeners.ValueListener

class NoOpListener : ValueListener {
    override fun onValue(data: Any?) = Unit
}
