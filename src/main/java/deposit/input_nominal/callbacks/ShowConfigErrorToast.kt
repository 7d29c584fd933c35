/*
 * Shows a config-loading error message as a toast with code 102, skipping it when the activity has
 * no context; unlike ShowDepositErrorToast it passes no fourth argument.
 */
package deposit.input_nominal.callbacks

import id.co.alrozo.feature.wallet_idr.ui.deposit.input_nominal.DepositInputNominalActivity
import toast.ToastHelper

class ShowConfigErrorToast(
    @JvmField val activity: DepositInputNominalActivity,
    @JvmField val message: String
) : Function0<Unit> {
    override fun invoke() {
        val context = activity.context
        if (context != null) {
            ToastHelper.showToast(context, message, 102)
        }
    }
}
