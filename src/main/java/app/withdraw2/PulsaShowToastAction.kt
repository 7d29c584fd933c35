/*
 * Shows the given message as a toast using the activity's context and does nothing when that
 * context is null. The value 102 is passed to ToastHelper unchanged.
 */
package app.withdraw2

import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawPulsaAccountDetailActivity
import toast.ToastHelper

class PulsaShowToastAction(
    private val activity: WithdrawPulsaAccountDetailActivity,
    private val message: String
) : () -> Unit {
    override fun invoke() {
        val context = activity.context
        if (context != null) {
            ToastHelper.showToast(
                context,
                message,
                102
            )
        }
    }
}
