/*
 * Copies a boolean from the view model onto the save button's enabled state. The activity binding
 * must be non-null and must be the add-address binding, or the call throws.
 */
package addaddress

import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity
import viewbinding.AddAddressBinding

class EnableButtonObserver(
    private val activity: CoinAddAddressActivity
) : (Boolean) -> Unit {
    override fun invoke(isEnableButton: Boolean) {
        (activity.binding!! as AddAddressBinding).btnSaveCoinAddress.isEnabled = isEnableButton
    }
}
