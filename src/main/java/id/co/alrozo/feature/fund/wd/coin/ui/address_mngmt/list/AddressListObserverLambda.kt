/*
 * Connects the address list screen to three view-model LiveData streams (addresses, removal
 * status, set status), each observed with the activity as lifecycle owner through its observer
 * wrapper.
 */
package id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.list

import app.address.list.AddressListObserver
import app.address.list.RemoveAddressObserver
import app.address.list.SetAddressListObserver

/**
 * Registers the observers for the address list, remove and set states.
 */
internal class AddressListObserverLambda(
    private val activity: CoinListAddressActivity
) : () -> Unit {

    /**
     * Each call registers fresh observer instances, so invoking it twice delivers every update
     * twice.
     */
    override fun invoke() {
        activity.viewModel.addresses.observe(activity, CoinListAddressActivity.LiveDataObserver(AddressListObserver(activity)))
        activity.viewModel.removeStatus.observe(activity, CoinListAddressActivity.LiveDataObserver(RemoveAddressObserver(activity)))
        activity.viewModel.setStatus.observe(activity, CoinListAddressActivity.LiveDataObserver(SetAddressListObserver(activity)))
    }
}
