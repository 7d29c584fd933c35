/*
 * Handles results whose payload is a String, with the same loading and refresh steps as
 * QrisStateHandler. A success with non-null data closes the QRIS screen through
 * PendingQrisCloseAction. A failure with a message shows it through ShowQrisMessageAction. Both
 * actions run only through runIfAttached.
 */
package app.deposit.qris

import util.runIfAttached
import app.main2.ViewModelResult
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.qris.DepositPendingQrisFragment

internal class QrisStateObserver(
    private val fragment: DepositPendingQrisFragment
) : (ViewModelResult<*>) -> Unit {
    override fun invoke(result: ViewModelResult<*>) {
        if (result.isLoading == true) {
            fragment.setProgressVisible(true)
        } else {
            fragment.refreshActivity()
        }

        if (result.isSuccess == true) {
            // Only whether the data is null matters; the text of the string is never read.
            val data = result.data as String?
            if (data != null) {
                runIfAttached(fragment, PendingQrisCloseAction(fragment))
            }
        } else {
            val error = result.errorMessage
            if (error != null) {
                runIfAttached(fragment, ShowQrisMessageAction(fragment, error))
            }
        }
    }
}
