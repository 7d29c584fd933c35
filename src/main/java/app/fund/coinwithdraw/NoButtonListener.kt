/*
 * Listener for the dialog's No button; it ignores its value and does nothing.
 */
package app.fund.coinwithdraw

import app.listeners.ValueListener

class NoButtonListener : ValueListener {
	override fun onValue(value: Any?) {
	}
}
