/*
 * Immutable value pairing an integer state with an optional message.
 */
package trade.listeners

data class TopFragmentState(val state: Int, val message: String? = null)
