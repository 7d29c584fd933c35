/*
 * Reacts to a ViewModelResult<Unit> for an account deletion. It drives the activity's loading
 * indicator. On success it drops selectedAccount from the list and toasts, and it clears or moves
 * the saved primary account if that was the one deleted. On failure it toasts the message.
 */
package gs

import app.main2.ViewModelResult
import app.util.runIfAlive
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel
import id.co.alrozo.feature.fund.wd.idr.ui.account.manage_list.ManageWithdrawAccountListActivity
import id.co.alrozo.wd_idr.R
import database2.PrefsHelper
import toast.ToastHelper

/**
 * Shows the state of an account deletion and keeps the saved primary account in step with the list.
 */
class PrimaryAccountChangeHandler(
    private val activity: ManageWithdrawAccountListActivity
) : (Any) -> Unit {
    override fun invoke(input: Any) {
        // Any other input throws ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        val viewState = input as ViewModelResult<Unit>

        // A null isLoading counts as not loading.
        if (viewState.isLoading == true) activity.showLoading(true) else activity.dismissLoading()

        // A null isSuccess matches neither branch, so only the loading step runs.
        if (viewState.isSuccess == true) {
            // Success without data changes nothing.
            viewState.data ?: return
            activity.accounts.remove(activity.selectedAccount)
            // A copy is passed so the adapter's list is separate from accounts, which is mutated.
            activity.adapter.submitList(activity.accounts.toList())
            activity.runIfAlive {
                val hostContext = activity.context ?: return@runIfAlive
                ToastHelper.showToast(hostContext, activity.getString(R.string.info_withdraw_address_deleted), 101)

                val savedPrimary = PrefsHelper.PrefsReader().getObject(hostContext, WithdrawAccountModel::class.java, "primary_wd_account", "shared_primary_wd_account")
                val savedId = savedPrimary?.withdrawAccountId
                // Two null ids compare equal, so a missing saved primary also matches an account
                // without an id.
                val currentId = activity.selectedAccount?.withdrawAccountId
                // The deleted account was the primary one: clear it or move it to the first remaining account
                if (currentId == savedId) {
                    if (activity.accounts.isEmpty()) {
                        PrefsHelper().remove(hostContext, "shared_primary_wd_account")
                    } else {
                        PrefsHelper.PrefsReader().saveObject(hostContext, "primary_wd_account", activity.accounts[0], "shared_primary_wd_account", null)
                    }
                }
            }
            // Runs even when runIfAlive skips its block.
            activity.updateEmptyState()
        } else if (viewState.isSuccess == false) {
            // A failure without a message shows nothing.
            val error = viewState.errorMessage ?: return
            activity.runIfAlive {
                val hostContext = activity.context ?: return@runIfAlive
                ToastHelper.showToast(hostContext, error, 102)
            }
        }
    }
}
