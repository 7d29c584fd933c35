package app.withdraw2

import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel
import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawPulsaAccountDetailActivity
import database2.PrefsHelper

/**
 * SaveAccountAction is a lambda function that saves the account as the primary withdraw account
 * in shared preferences.
 * It takes a WithdrawPulsaAccountDetailActivity and WithdrawAccountModel as parameters.
 */
 internal class SaveAccountAction2(
    private val activity: WithdrawPulsaAccountDetailActivity,
    private val model: WithdrawAccountModel
) : () -> Unit {
    /**
     * Stores the model under "primary_wd_account" in the "shared_primary_wd_account" store;
     * nothing is saved when the activity has no context.
     */
    override fun invoke() {
        activity.context?.let {
            PrefsHelper.PrefsReader().save(it, "primary_wd_account", model, "shared_primary_wd_account", null)
        }
    }
}
