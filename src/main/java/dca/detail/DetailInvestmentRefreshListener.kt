/*
 * Handles a DcaDetail result after a refresh and tracks whether the detail loaded. On Success it
 * stores and renders the detail, then calls onDetailRefreshed and sets isDetailLoaded to true. On
 * Failure it shows the message and sets isDetailLoaded to false. Empty shows the loader.
 */
package dca.detail

import app.api4.ApiResult
import app.dca.model.DcaDetail
import id.co.alrozo.feature.wallet_idr.ui.dca.detail.DetailInvestmentActivity
import toast.ToastHelper

class DetailInvestmentRefreshListener(
    private val activity: DetailInvestmentActivity
) : Function1<ApiResult<DcaDetail>, Unit> {
    override fun invoke(result: ApiResult<DcaDetail>) {
        when (result) {
            is ApiResult.Empty -> activity.showLoading(true)

            is ApiResult.Success -> {
                activity.dismissLoading()
                activity.binding!!.swipeRefreshLayout.setRefreshing(false)
                activity.dcaDetail = result.data
                activity.renderDetail()
                activity.onDetailRefreshed()
                // The flag turns true only after renderDetail and onDetailRefreshed have both run.
                activity.isDetailLoaded = true
            }

            is ApiResult.Failure -> {
                activity.dismissLoading()
                ToastHelper.showToast(activity, result.message.toString(), 102, true)
                // A failed refresh clears the flag even if an earlier load had set it.
                activity.isDetailLoaded = false
            }
            else -> activity.dismissLoading()
        }
    }
}
