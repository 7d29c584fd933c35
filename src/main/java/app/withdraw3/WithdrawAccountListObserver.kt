/*
 * Applies each ApiResult of the account list load to the screen. Empty shows loading. Success sets
 * the limit banner from WithdrawAccountStore, refills activity.accounts, switches between header
 * and list, restores the saved primary selection and submits the list. Failure toasts the message.
 */
package app.withdraw3

import android.view.View
import app.api4.ApiResult
import app.binding.HomeScreenBinding
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawListAccount
import id.co.alrozo.feature.fund.wd.idr.ui.account.list.WithdrawAccountListActivity
import id.co.alrozo.wd_idr.R
import database2.PrefsHelper
import toast.ToastHelper
import util.runIfAlive
import withdraw.account.WithdrawAccountStore

internal class WithdrawAccountListObserver(private val activity: WithdrawAccountListActivity) : Function1<ApiResult<WithdrawListAccount>, Unit> {

    override fun invoke(result: ApiResult<WithdrawListAccount>) {
        when (result) {
            is ApiResult.Empty -> {
                // Also stops the pull-to-refresh spinner, so only the loading indicator shows
                // while the request runs.
                activity.showLoading(true)
                (activity.binding as HomeScreenBinding).refresh.isRefreshing = false
            }

            is ApiResult.Success -> {
                activity.dismissLoading()
                val data = result.data
                val accountList = data?.list

                // Handle bank account limits and UI state
                if (WithdrawAccountStore.hasAccountNumbers()) {
                    val currentAccounts = WithdrawAccountStore.getSelectedAccount().value
                    val updatedAccounts = currentAccounts?.list

                    // The banner hides only when the store's selected value exists and holds an
                    // empty list; a null value or a null list still shows it.
                    if (currentAccounts != null && updatedAccounts != null && updatedAccounts.isEmpty()) {
                        (activity.binding as HomeScreenBinding).content.visibility = View.GONE
                    } else {
                        (activity.binding as HomeScreenBinding).apply {
                            content.visibility = View.VISIBLE

                            title.text = activity.resources.getString(
                                R.string.info_limit_wd_address,
                                WithdrawAccountStore.getBankAccountNumber()
                            )

                            // At or over the limit the add button is disabled and relabelled; for
                            // example, with a limit of 5, five accounts disable it and four keep
                            // it enabled.
                            if (WithdrawAccountStore.countBankAccounts() >= WithdrawAccountStore.getBankAccountNumber()) {
                                button.isEnabled = false
                                button.text = activity.resources.getText(R.string.reach_limit)
                            } else {
                                button.isEnabled = true
                                button.text = activity.resources.getText(R.string.label_add_address)
                            }

                            // The image follows the same limit check as the button and is hidden
                            // once the limit is reached.
                            image.visibility =
                                if (WithdrawAccountStore.countBankAccounts() >= WithdrawAccountStore.getBankAccountNumber()) View.GONE else View.VISIBLE
                        }
                    }
                } else {
                    (activity.binding as HomeScreenBinding).content.visibility = View.GONE
                }

                // Update the list first
                activity.accounts.clear()

                // A null or empty list shows the header instead of the list, and accounts stays
                // cleared in that case.
                if (accountList.isNullOrEmpty()) {
                    (activity.binding as HomeScreenBinding).header.root.visibility = View.VISIBLE
                    (activity.binding as HomeScreenBinding).list.visibility = View.GONE
                } else {
                    (activity.binding as HomeScreenBinding).header.root.visibility = View.GONE
                    (activity.binding as HomeScreenBinding).list.visibility = View.VISIBLE
                    activity.accounts.addAll(accountList)

                    // Restore the saved primary account as the adapter's selection
                    activity.runIfAlive {
                        val context = activity.context
                        if (context != null) {
                            // Reads the key and store name that SelectAccountAction writes, so a
                            // choice made there comes back here as the selection.
                            val selected: WithdrawAccountModel? = PrefsHelper.read(
                                context,
                                WithdrawAccountModel::class.java,
                                "primary_wd_account",
                                "shared_primary_wd_account"
                            )
                            val selectedId = selected?.withdrawAccountId

                            // A missing or empty id leaves the adapter's previous selectedId
                            // unchanged.
                            if (!selectedId.isNullOrEmpty()) {
                                activity.adapter.selectedId = selectedId
                            }
                        }
                    }
                }

                // Then submit to adapter
                activity.adapter.submitList(accountList)
                // accountList is submitted above even when it is null or empty; position 0 is then
                // marked changed so it is bound again.
                activity.adapter.notifyItemChanged(0)
            }

            is ApiResult.Failure -> {
                // Loading is dismissed and the message toasted only inside runIfAlive, and the
                // toast also needs a context.
                activity.runIfAlive {
                    activity.dismissLoading()
                    activity.context?.let {
                        ToastHelper.showToast(it, result.message ?: "", 102)
                    }
                }
            }

            else -> activity.dismissLoading()
        }
    }
}
