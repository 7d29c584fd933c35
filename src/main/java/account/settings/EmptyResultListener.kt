/*
 * A no-op ValueListener that discards every result it receives.
 */
package account.settings

import app.listeners.ValueListener

internal class EmptyResultListener : ValueListener {
    override fun onValue(result: Any?) {}
}
