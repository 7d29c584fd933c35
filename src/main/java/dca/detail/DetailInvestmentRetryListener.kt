/*
 * Reacts to the result of a retry. On Success it shows the retry toast and restarts the list: it
 * resets the use case's sequence, sets the loading state, reloads and loads the view model's
 * current page. On Failure it shows the message in a toast. Empty shows the loader, and any other
 * result dismisses it.
 */
package dca.detail

import app.api4.ApiResult
import app.dca.model.DcaDetail
import id.co.alrozo.feature.wallet_idr.ui.dca.detail.DetailInvestmentActivity
import id.co.alrozo.wallet_idr.R
import toast.ToastHelper

class DetailInvestmentRetryListener(
    private val activity: DetailInvestmentActivity
) : Function1<ApiResult<DcaDetail>, Unit> {
    override fun invoke(result: ApiResult<DcaDetail>) {
        when (result) {
            is ApiResult.Empty -> activity.showLoading(true)

            is ApiResult.Success -> {
                activity.dismissLoading()
                ToastHelper.showToast(activity, activity.getString(R.string.toast_retry), 103, false)
                // The reset comes before reload, because reload computes its start index from
                // nextSequence and must see the reset counter.
                activity.detailViewModel().useCase.resetSequence()
                activity.detailViewModel().loadingState.setValue(true)
                activity.detailViewModel().reload()
                activity.detailViewModel().useCase.loadPage(activity.detailViewModel().page)
            }

            is ApiResult.Failure -> {
                activity.dismissLoading()      ;
                ToastHelper.showToast(activity, result.message.toString(), 102, false)
            }

            else -> activity.dismissLoading()
        }
    }
}
