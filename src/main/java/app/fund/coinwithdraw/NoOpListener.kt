package app.fund.coinwithdraw

import app.listeners.ValueListener

/**
 * ValueListener that ignores every value it receives and has no effect.
 */
class NoOpListener : ValueListener {
	override fun onValue(value: Any?) {
	}
}
