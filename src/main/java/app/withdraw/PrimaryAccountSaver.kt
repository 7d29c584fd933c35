/*
 * Picks which account to show first from a non-empty list. It uses the account saved in
 * preferences as primary if that account is still in the list, otherwise the first account. The
 * choice is written back, so a primary that has left the list is replaced, and then shown.
 * WithdrawStateHandler calls this only with a non-empty list, which accounts.first() needs.
 */
package app.withdraw

import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel
import id.co.alrozo.feature.fund.wd.idr.ui.WithdrawActivity
import database2.PrefsHelper

class PrimaryAccountSaver(
    private val activity: WithdrawActivity,
    private val accounts: List<WithdrawAccountModel>
) : () -> Unit {

    override fun invoke() {
        activity.context?.let { context ->
            val storedAccount = PrefsHelper.getObject(
                context, WithdrawAccountModel::class.java, "primary_wd_account",
                "shared_primary_wd_account"
            )
            val selectedAccount: WithdrawAccountModel = when {
                storedAccount != null -> accounts.firstOrNull { it.withdrawAccountId == storedAccount.withdrawAccountId }
                    ?: accounts.first()

                else -> accounts.first()
            }
            PrefsHelper.saveObject(
                context,
                "primary_wd_account", selectedAccount, "shared_primary_wd_account", null
            )
            activity.showAccount(selectedAccount)
        }
    }
}
