/*
 * Listener whose onValue does nothing with the value it receives.
 */
package milanor.handlers

import app.listeners.ValueListener

class NoOpListener : ValueListener {
    override fun onValue(o: Any?) = Unit
}
