/*
 * Applies one ViewModelResult of method items to the withdraw method screen, like the bank list
 * handler, but stores the items as they arrive instead of converting them.
 */
package app.feature.withdraw

import app.api4.ListPayload
import app.main2.ViewModelResult
import app.util.runIfAlive
import withdraw3.WithdrawMethodItemModel
import id.co.alrozo.feature.fund.wd.idr.ui.method_item.WithdrawMethodItemActivity
import toast.ToastHelper

class MethodResponseHandler(private val activity: WithdrawMethodItemActivity) :
    (ViewModelResult<ListPayload<WithdrawMethodItemModel>>) -> Unit {

    override fun invoke(result: ViewModelResult<ListPayload<WithdrawMethodItemModel>>) {
        // A null isLoading counts as not loading, so the spinner is dismissed.
        if (result.isLoading == true) activity.showLoading(true)
        else {
            activity.dismissLoading()
            (activity.binding as app.binding.SearchListBinding).refresh.isRefreshing = false
        }

        if (result.isSuccess == true) result.data?.let {
            // Null items become an empty list, so a success with no items still shows the empty
            // state.
            activity.items = it.items.orEmpty()
            activity.adapter.submitList(activity.items)
            WithdrawMethodItemActivity.updateEmptyState(activity, activity.items)
        }
        else result.errorMessage?.let {
            activity.runIfAlive {
                ToastHelper.showToast(activity.context ?: return@runIfAlive, it, 102)
            }
        }
    }
}
