/*
 * A no-op ValueListener for callers that need a listener but ignore the delivered value.
 */
package account.settings

import app.listeners.ValueListener

internal class EmptyDataListener : ValueListener {
    override fun onValue(value: Any?) {}
}
