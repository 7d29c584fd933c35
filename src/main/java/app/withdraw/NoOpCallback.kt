/*
 * A button callback that ignores its value, used for buttons that only close a dialog.
 */
package app.withdraw

import app.listeners.ValueListener

class NoOpCallback : ValueListener {
    override fun onValue(value: Any?) {}
}
