/*
 * Dispatches one view click to one of several actions, chosen by type. target and callback are
 * cast to the types that branch expects; a mismatch throws ClassCastException when the click
 * happens.
 */
package wallet.deposit.listeners

import android.view.View
import id.co.alrozo.feature.wallet_idr.ui.component.accordion.AccordionItem
import id.co.alrozo.feature.wallet_idr.ui.component.depositinfo.DepositInfoAccount
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.DepositPendingDetailActivity
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.notif.DepositPendingNotificationFragment
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.retail.DepositPendingRetailFragment
import app.dca.model.DepositPending
import app.dca.model.Info

class DepositClickListener(val type: Int, val target: Any, val callback: Any) : View.OnClickListener {

    // type selects which click action runs on target and callback
    override fun onClick(v: View?) {
        when (type) {
            // Toggles the accordion item first, then passes the same item to the toggle listener.
            0 -> {
                (target as AccordionItem).apply {
                    toggle()
                    (callback as AccordionItem.ToggleListener).onToggle(this)
                }
            }
            1 -> {
                (target as Info).apply {
                    // A null tooltip skips the listener call.
                    tooltip?.let {
                        (callback as DepositInfoAccount.OnAccountSelectedListener).onAccountSelected(it)
                    }

                }
            }

            // Type 2 and every other type both ask the hosting DepositPendingDetailActivity to
            // show a cancel dialog for the pending deposit's id. They differ only in which
            // fragment class target is cast to.
            2 -> {
                (target as DepositPendingNotificationFragment).apply {
                    (activity as DepositPendingDetailActivity).showCancelDialog((callback as DepositPending).id)
                }
            }

            else -> {
                (target as DepositPendingRetailFragment).apply {
                    (activity as DepositPendingDetailActivity).showCancelDialog((callback as DepositPending).id)
                }
            }
        }
    }

}
