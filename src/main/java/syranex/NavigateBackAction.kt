package syranex

import android.content.Intent
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.DepositPendingDetailActivity
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.retail.DepositPendingRetailFragment
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_list.DepositPendingListActivity

class NavigateBackAction(
    private val fragment: DepositPendingRetailFragment
) : () -> Unit {

    override fun invoke() {
        // The screen's shared flag (isEnabled, as the notification screen's isStandalone): when
        // set, finishing returns to whatever opened the detail.
        if (DepositPendingRetailFragment.isEnabled) {
            // Jika flag aktif, tutup aktivitas saat ini
            fragment.activity?.finish()
        } else {
            // Jika tidak, navigasi ke daftar deposit yang tertunda
            val intent = Intent(
                fragment.mContext,
                DepositPendingListActivity::class.java
            )
            // The list is started before the detail closes, so the user lands on it. The cast
            // requires the host to be DepositPendingDetailActivity.
            fragment.startActivity(intent)
            (fragment.activity as DepositPendingDetailActivity).finishWithResult()
        }
    }
}
