/*
 * Shows an error message from QrisStateHandler as an info toast, with the same ToastHelper
 * arguments as ShowQrisMessageAction.
 */
package app.deposit.qris

import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.qris.DepositPendingQrisFragment
import toast.ToastHelper

class ShowQrisToastAction(
    private val fragment: DepositPendingQrisFragment,
    private val message: String
) : () -> Unit {

    override fun invoke() {
        ToastHelper.info(fragment.hostContext, message, 102)
    }
}
