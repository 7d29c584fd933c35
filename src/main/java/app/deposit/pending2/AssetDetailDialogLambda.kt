/*
 * Defers a toast with the given message until invoked; if the activity's context is null when it
 * runs, no toast appears.
 */
package app.deposit.pending2

import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_list.DepositPendingListActivity
import toast.ToastHelper

/** Shows a simple error toast. */
internal class AssetDetailDialogLambda(
    private val activity: DepositPendingListActivity,
    private val message: String,
) : Function0<Unit> {
    override fun invoke() {
        activity.context?.let { ToastHelper.showToast(it, message, 102) }
    }
}
