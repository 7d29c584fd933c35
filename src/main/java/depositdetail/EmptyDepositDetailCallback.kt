/*
 * A ValueListener that discards every value it receives.
 */
package depositdetail

import app.listeners.ValueListener

internal class EmptyDepositDetailCallback : ValueListener {

    override fun onValue(value: Any?) {
    }
}
