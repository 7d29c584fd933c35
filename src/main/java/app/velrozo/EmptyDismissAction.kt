/*
 * Dialog button action that does nothing with the value it receives.
 */
package app.velrozo

import app.listeners.ValueListener

class EmptyDismissAction : ValueListener {
    override fun onValue(value: Any?) {
    }
}
