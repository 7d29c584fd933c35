package app.withdraw2

import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawPulsaAccountDetailActivity
import toast.ToastHelper

/**
 * ShowAccountErrorAction is a lambda function that displays an error message as a toast.
 */
 internal class ShowAccountErrorAction(
    private val activity: WithdrawPulsaAccountDetailActivity,
    private val message: String
) : () -> Unit {
    /**
     * When the activity has no context, no toast is shown and nothing else happens.
     */
    override fun invoke() {
        activity.context?.let {
            ToastHelper.showToast(it, message, 102)
        }
    }
}
