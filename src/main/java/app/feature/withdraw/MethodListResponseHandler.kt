/*
 * Applies one ViewModelResult of bank methods to the withdraw method screen. Loading shows the
 * spinner, and any other state hides it and ends the pull-to-refresh. Success turns each bank
 * model into a method item for the stored list, adapter and empty state. Failure toasts the error
 * while the activity is alive.
 */
package app.feature.withdraw

import app.api4.ListPayload
import app.main2.ViewModelResult
import app.util.runIfAlive
import withdraw3.WithdrawMethodItemBankModel
import withdraw3.WithdrawMethodItemModel
import id.co.alrozo.feature.fund.wd.idr.ui.method_item.WithdrawMethodItemActivity
import toast.ToastHelper

class MethodListResponseHandler(private val activity: WithdrawMethodItemActivity) :
    (ViewModelResult<ListPayload<WithdrawMethodItemBankModel>>) -> Unit {

    override fun invoke(result: ViewModelResult<ListPayload<WithdrawMethodItemBankModel>>) {
        if (result.isLoading == true) activity.showLoading(true)
        else {
            activity.dismissLoading()
            (activity.binding as app.binding.SearchListBinding).refresh.isRefreshing = false
        }

        if (result.isSuccess == true) result.data?.let { payload ->
            val items = ArrayList<WithdrawMethodItemModel>()
            // A null items list leaves the list empty, so the empty state still shows.
            payload.items?.forEach { items.add(it.toWithdrawMethodItem()) }
            activity.items = items
            activity.adapter.submitList(items)
            WithdrawMethodItemActivity.updateEmptyState(activity, items)
        }
        else result.errorMessage?.let {
            activity.runIfAlive {
                ToastHelper.showToast(activity.context ?: return@runIfAlive, it, 102)
            }
        }
    }
}
