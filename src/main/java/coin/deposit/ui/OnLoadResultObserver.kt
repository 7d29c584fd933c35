/*
 * Observes the asset-detail load. Success stores the data on fragment.coinInfo, which the network
 * picker and deposit handler read later; the cast throws if the data is not an AssetDetail.
 * Failure toasts the server message, or an empty string when it is null. Empty does nothing.
 */
package coin.deposit.ui

import app.api4.ApiResult
import app.status.model.AssetDetail
import toast.ToastHelper
import id.co.alrozo.feature.fund.pro.ui.coin_deposit.TaldaToProFragment
import id.co.alrozo.fund_pro.R

class OnLoadResultObserver(private val fragment: TaldaToProFragment) : (ApiResult<*>) -> Unit {

    override fun invoke(
        result: ApiResult<*>
    ) {
        when (result) {
            is ApiResult.Empty -> Unit
            is ApiResult.Success -> {
                fragment.coinInfo = result.data as AssetDetail
            }

            is ApiResult.Failure -> ToastHelper.showToast(fragment.mContext, result.message ?: "", 104)
            else -> fragment.mContext.resources.getString(R.string.failed_load)
        }

    }

}
