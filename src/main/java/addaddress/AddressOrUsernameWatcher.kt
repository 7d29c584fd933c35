/*
 * Sends edits of one shared input to one of two view model fields, chosen by the activity's
 * withdrawal method, and then revalidates with that same method.
 */
package addaddress

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity

class AddressOrUsernameWatcher(private val activity: CoinAddAddressActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        // Only the exact strings "address" and "username" are handled. Any other value, including
        // a different case or null, turns the edit into a no-op with no state update and no
        // validation.
        if (activity.withdrawMethod == "address") {
            activity.viewModel.updateState(originAddress = s.toString())
            activity.viewModel.validateByType(activity.withdrawMethod)
        } else if (activity.withdrawMethod == "username") {
            activity.viewModel.updateState(originUsername = s.toString())
            activity.viewModel.validateByType(activity.withdrawMethod)
        }
    }
}
