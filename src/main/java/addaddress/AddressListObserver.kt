/*
 * Takes the result of an address list request and, only on success, stores its data as the
 * activity's pending items. Failure, empty and any other result leave the stored list as it was.
 */
package addaddress

import app.api4.ApiResult
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity

class AddressListObserver(
    private val activity: CoinAddAddressActivity
) : (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Success -> {
                // A null payload is allowed by the cast and clears the pending items.
                activity.pendingItems = result.data as List<*>?
            }

            is ApiResult.Failure, is ApiResult.Empty -> {
                // Do Nothing
            }

            else -> {}
        }
    }
}
