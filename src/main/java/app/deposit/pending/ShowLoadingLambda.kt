/*
 * Dismisses the fragment's notification with isFailed true and isSuccess false.
 * OnConfirmStatusHandler runs it after a confirmation succeeds with data.
 */
package app.deposit.pending

import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.notif.DepositPendingNotificationFragment

class ShowLoadingLambda(
    private val fragment: DepositPendingNotificationFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.dismissNotification(isFailed = true, isSuccess = false)
    }
}
