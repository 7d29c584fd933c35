/*
 * Dialog confirm action that hands the fragment to finishOrNavigate with shouldOpenPendingList set
 * to true.
 */
package deposit.pending.directlink

import app.listeners.ActionListener
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.direct_link.DepositPendingLinkFragment

class ExpiryDialogListener(
    private val fragment: DepositPendingLinkFragment
) : ActionListener {
    override fun onAction() {
        DepositPendingLinkFragment.finishOrNavigate(
            fragment, shouldOpenPendingList = true
        )
    }
}
