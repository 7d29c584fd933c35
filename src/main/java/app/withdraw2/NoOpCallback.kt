/*
 * Button action that ignores whatever value it receives.
 */
package app.withdraw2

import app.listeners.ValueListener

class NoOpCallback : ValueListener {
    override fun onValue(value: Any?) {
    }
}
