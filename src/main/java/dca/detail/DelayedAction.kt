package dca.detail

import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.notif.DepositPendingNotificationFragment

/**
 * A step posted to run after a delay. Kind 1: the pending deposit's pay countdown is over, so the
 * pay button (held disabled while time remained) is enabled again, while the screen is still
 * attached. Other kinds do nothing.
 */
class DelayedAction(private val fragment: DepositPendingNotificationFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> if (fragment.isAdded && fragment.view != null) {
                fragment.binding.btPay.isEnabled = true
            }
        }
    }
}
