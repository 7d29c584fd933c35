/*
 * Reacts to reorder results posted to setResult. Success reloads the list, shows a method-specific
 * toast and empties networkList. Failure shows the message. Empty or other results show the
 * loader.
 */
package app.address.list

import app.api4.ApiResult
import app.toast.showToast
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.list.CoinListAddressActivity
import id.co.alrozo.wd_coin.R

class SetAddressListObserver(private val activity: CoinListAddressActivity) : (ApiResult<Void>) -> Unit {
    override fun invoke(it: ApiResult<Void>) {
        when (it) {
            is ApiResult.Success -> {
                activity.viewModel.loadAddresses(activity.coinName,activity.networkId,activity.withdrawMethod ?: "")

                if (activity.withdrawMethod == "address")
                {
                    showToast(activity, activity.resources.getString(R.string.toast_address_list_successfully_set), 101)
                }
                else if (activity.withdrawMethod == "username")
                {
                    showToast(activity, activity.resources.getString(R.string.toast_username_list_successfully_set), 101)
                }

                // Clearing here lets the next reorder start from an empty networkList; after a
                // failure the old entries remain in it.
                activity.networkList.clear()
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
