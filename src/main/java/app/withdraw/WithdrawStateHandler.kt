/*
 * Reacts to the account-list result. Empty shows the spinner, a success shows or hides the account
 * section, a failure toasts its message, and any other state only dismisses the spinner.
 */
package app.withdraw

import app.api4.ApiResult
import app.binding.WithdrawBinding
import helpers.runSafely
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawListAccount
import id.co.alrozo.feature.fund.wd.idr.ui.WithdrawActivity

class WithdrawStateHandler(private val activity: WithdrawActivity) : (ApiResult<WithdrawListAccount>) -> Unit {

    override fun invoke(t: ApiResult<WithdrawListAccount>) {
        when (t) {
            is ApiResult.Empty -> activity.showLoading(true)
            is ApiResult.Success -> {
                activity.dismissLoading()
                val accountList: Collection<WithdrawAccountModel>? =
                    t.data?.list
                (activity.binding!! as WithdrawBinding).apply {
                    // With no accounts, the section is hidden and checkAccount gets null.
                    // PrimaryAccountSaver is reached only with a non-empty list, because it takes
                    // the first element.
                    if (accountList == null || accountList.isEmpty()) {
                        activity.showAccountSection(false)
                        activity.viewModel.checkAccount(null)
                    } else {
                        activity.showAccountSection(true)
                        accountList.toMutableList().let { accounts ->
                            activity.runSafely(PrimaryAccountSaver(activity, accounts))
                        }
                        // hasAccounts is set only on this branch; an empty or failed result leaves
                        // it unchanged.
                        activity.hasAccounts = true
                    }
                }
            }

            is ApiResult.Failure -> {
                activity.dismissLoading()
                // Only ApiResult.Failure reaches ErrorToastAction, which casts its result to that
                // type.
                activity.runSafely(ErrorToastAction(t, activity))
            }

            else -> activity.dismissLoading()
        }
    }
}
