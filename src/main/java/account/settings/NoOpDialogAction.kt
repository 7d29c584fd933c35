/*
 * Dialog button listener whose onValue ignores the value and does nothing.
 */
package account.settings

import app.listeners.ValueListener

class NoOpDialogAction : ValueListener {
    override fun onValue(value: Any?) {
    }
}
