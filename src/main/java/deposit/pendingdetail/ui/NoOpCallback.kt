/*
 * ValueListener whose onValue ignores every value, including null.
 */
package deposit.pendingdetail.ui

import app.listeners.ValueListener

class NoOpCallback : ValueListener {

    override fun onValue(data: Any?) {
        /* no-op */
    }
}
