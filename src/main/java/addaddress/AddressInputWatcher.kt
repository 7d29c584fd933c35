/*
 * Pushes each finished edit of the address field into the view model, then reruns validation for
 * the activity's coin withdrawal method, so the form state follows the typed text.
 */
package addaddress

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity

class AddressInputWatcher(private val activity: CoinAddAddressActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        activity.viewModel.updateState(address = s.toString())
        activity.viewModel.validateByType(activity.methodWithdrawCoin)
    }
}
