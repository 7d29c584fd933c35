/*
 * Reacts to removal results. Success reloads the address list and shows a toast matching the
 * withdraw method. Failure shows the returned message. Empty or any other result shows the loader.
 */
package app.address.list

import app.api4.ApiResult
import app.toast.showToast
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.list.CoinListAddressActivity
import id.co.alrozo.wd_coin.R

class RemoveAddressObserver(private val activity: CoinListAddressActivity) : (ApiResult<Void>) -> Unit {
    override fun invoke(it: ApiResult<Void>) {
        when (it) {
            is ApiResult.Success -> {
                // Reloading posts a fresh Empty and then a result to addressesResult; a null
                // withdrawMethod is passed as an empty string.
                activity.viewModel.loadAddresses(
                    activity.coinName,
                    activity.networkId,
                    activity.withdrawMethod ?: ""
                )

                // Methods other than "address" and "username" reload without any toast.
                if (activity.withdrawMethod == "address")
                {
                    showToast(activity, activity.resources.getString(R.string.toast_address_successfully_removed), 101)
                }
                else if (activity.withdrawMethod == "username")
                {
                    showToast(activity, activity.resources.getString(R.string.toast_username_successfully_removed), 101)
                }
            }

            is ApiResult.Empty -> activity.showLoading(true)

            is ApiResult.Failure -> {
                // A null message gives no toast.
                it.message?.let { msg ->
                    showToast(activity, msg, 102)
                }
            }

            else -> activity.showLoading(true)
        }
    }
}
