/*
 * Shows a given message as an error toast on the fragment's context; DepositStateObserver runs it
 * when a state call fails with a message.
 */
package syranex

import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.retail.DepositPendingRetailFragment
import toast.ToastHelper

class ShowErrorMessageAction(
    private val fragment: DepositPendingRetailFragment,
    private val message: String
) : () -> Unit {

    override fun invoke() {
        // Tampilkan pesan dengan tipe ERROR
        ToastHelper.showToast(
            fragment.mContext,
            message,
            102
        )
    }
}
