/*
 * Applies each method-list result to the list activity. The loading flag drives the loading
 * indicator and the pull-to-refresh spinner, success replaces the adapter's list, and failure
 * shows the error message as a toast.
 */
package app.withdraw.callbacks

import app.api4.ListPayload
import app.binding.RefreshListBinding
import app.main2.ViewModelResult
import id.co.alrozo.feature.fund.wd.idr.ui.method_list.WithdrawMethodListActivity
import toast.ToastHelper
import withdraw3.WithdrawMethodModel

internal class StateObserver(
    private val activity: WithdrawMethodListActivity
) : Function1<ViewModelResult<ListPayload<WithdrawMethodModel>>, Unit> {
    override operator fun invoke(result: ViewModelResult<ListPayload<WithdrawMethodModel>>) {
        if (result.isLoading == true) {
            activity.showLoading(true)
        } else {
            // Any result that is not loading also stops the refresh spinner, whether it succeeded
            // or failed. The binding must be a RefreshListBinding, or the cast throws.
            activity.dismissLoading()
            (activity.binding as RefreshListBinding).refresh.isRefreshing = false
        }

        if (result.isSuccess == true) {
            result.data?.let { payload ->
                activity.adapter.submitList(payload.items)
            }
        } else {
            // A loading result also lands here, but it carries no message, so no toast appears.
            val message = result.errorMessage
            if (message != null) {
                activity.context?.let { ToastHelper.showToast(it, message, 104) }
            }
        }
    }
}
