/*
 * Shows an info dialog with the cashtag label as its title and the cashtag help text as its body,
 * using the activity's support fragment manager, and returns early when the activity has no
 * context.
 */
package deposit.input_nominal.callbacks

import app.dialogs.DialogHelper
import id.co.alrozo.feature.wallet_idr.ui.deposit.input_nominal.DepositInputNominalActivity
import id.co.alrozo.wallet_idr.R

class ShowCashtagInfo(@JvmField val activity: DepositInputNominalActivity) : Function0<Unit> {
    override fun invoke() {
        if (activity.context == null) return
        DialogHelper.showInfoDialog(
            activity.getResources().getString(R.string.cashtag_label),
            activity.getResources().getString(R.string.cashtag_content_info),
            activity.getSupportFragmentManager()
        )
    }
}
