/*
 * Asks the hosting activity to close through onClose and ignores the value; a
 * non-PendingScreenListener activity gets no call.
 */
package app.dca.setup

import app.callback3.PendingScreenListener
import app.listeners.ValueListener
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaFragment

class NavigateBackListener(private val fragment: SetupDcaFragment) : ValueListener {
    override fun onValue(value: Any?) {
        (fragment.requireActivity() as? PendingScreenListener)?.onClose()
    }
}
