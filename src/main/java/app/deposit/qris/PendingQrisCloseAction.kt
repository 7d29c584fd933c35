/*
 * Closes the pending QRIS screen when invoked. If the static DepositPendingQrisFragment.isEnabled
 * flag is set, it only finishes the host activity. Otherwise it opens the pending deposit list and
 * then calls finishActivity on the host, which is cast to DepositPendingDetailActivity and throws
 * if the host has any other type.
 */
package app.deposit.qris

import android.content.Intent
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.DepositPendingDetailActivity
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.qris.DepositPendingQrisFragment
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_list.DepositPendingListActivity

class PendingQrisCloseAction(
    private val fragment: DepositPendingQrisFragment
) : () -> Unit {

    override fun invoke() {
        if (DepositPendingQrisFragment.isEnabled) {
            fragment.activity?.finish()
        } else {
            fragment.startActivity(
                Intent(fragment.hostContext, DepositPendingListActivity::class.java)
            )

            (fragment.activity as DepositPendingDetailActivity).finishActivity()
        }
    }
}
