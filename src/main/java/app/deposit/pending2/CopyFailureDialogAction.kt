/*
 * Shows the copy-failure warning modal through the activity's ratingDialog, with a warning icon
 * resolved from the current theme and a single OK button whose callback does nothing. If the
 * activity has no context, no modal appears.
 */
package app.deposit.pending2

import app.dialog3.AppHelper
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_list.DepositPendingListActivity
import id.co.alrozo.wallet_idr.R

/**
 * Shows a warning modal when the payment code clipboard copy fails.
 */
internal class CopyFailureDialogAction(
    private val activity: DepositPendingListActivity,
    private val title: String,
    private val message: String,
) : Function0<Unit> {

    override fun invoke() {
        activity.context?.let { ctx ->
            activity.ratingDialog.showInfoDialog(
                AppHelper.resolveThemeAttr(id.co.alrozo.R.attr.iconPopupWarning, ctx),
                title,
                message,
                activity.resources.getString(R.string.ok),
                NoOpCallback(),
            )
        }
    }
}
