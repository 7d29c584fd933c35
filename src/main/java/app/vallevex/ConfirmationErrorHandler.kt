/*
 * Shows a failed-transaction info dialog on the confirmation screen when an ErrorState has state 1
 * and a non-null message. Any other state, or a null message, is ignored.
 */
package app.vallevex

import app.trade.ErrorState
import id.co.alrozo.feature.trade.lite.ui.confirmation.ConfirmationValleVexFragment
import id.co.alrozo.trade_lite.R

class ConfirmationErrorHandler(private val confirmationFragment: ConfirmationValleVexFragment) : Function1<ErrorState, Unit> {
    override fun invoke(errorState: ErrorState) {
        if (errorState.state == 1) {
            errorState.message?.let {
                confirmationFragment.showInfoDialog(
                    confirmationFragment.resources.getString(R.string.trade_transaction_failed),
                    it
                )
            }
        }
    }
}
