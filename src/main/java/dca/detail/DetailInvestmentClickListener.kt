/*
 * Applies a DcaDetail load result to DetailInvestmentActivity. Empty shows the loader. Success
 * stores the detail, stops the pull-to-refresh spinner and redraws. Failure dismisses loading,
 * stops the spinner and shows the message in a toast. Any other result only dismisses loading.
 */
package dca.detail

import app.api4.ApiResult
import app.dca.model.DcaDetail
import id.co.alrozo.feature.wallet_idr.ui.dca.detail.DetailInvestmentActivity
import toast.ToastHelper

class DetailInvestmentClickListener(
    private val activity: DetailInvestmentActivity
) : Function1<ApiResult<DcaDetail>, Unit> {
    override fun invoke(result: ApiResult<DcaDetail>) {
        when (result) {
            is ApiResult.Empty -> activity.showLoading(true)

            is ApiResult.Success -> {
                activity.dismissLoading()
                // The detail is stored before renderDetail is called, so that call runs after the
                // new data is in place.
                activity.dcaDetail = result.data
                // binding!! throws if the activity's binding is null when the result arrives.
                activity.binding!!.swipeRefreshLayout.setRefreshing(false)
                activity.renderDetail()
            }

            is ApiResult.Failure -> {
                activity.dismissLoading()
                activity.binding!!.swipeRefreshLayout.setRefreshing(false)
                ToastHelper.showToast(activity, result.message.toString(), 102, true)
            }
            else -> activity.dismissLoading()
        }

    }
}
