/*
 * Dialog button listener that ignores its value and does nothing.
 */
package account.photo

import app.listeners.ValueListener

class NoOpCallback : ValueListener {
    override fun onValue(value: Any?) {}
}
