/*
 * Shows a given message as a toast with code 102, the same code as the error action;
 * DepositDataObserver uses it when a load fails.
 */
package syranex

import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.retail.DepositPendingRetailFragment
import toast.ToastHelper

class ShowMessageAction(
    private val fragment: DepositPendingRetailFragment,
    private val message: String
) : () -> Unit {

    override fun invoke() {
        // Tampilkan pesan sebagai toast
        ToastHelper.showToast(
            fragment.mContext,
            message,
            102
        )
    }
}
