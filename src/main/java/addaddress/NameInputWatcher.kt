/*
 * Copies each exchange-name edit into the view model and revalidates for the coin withdrawal
 * method.
 */
package addaddress

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity

class NameInputWatcher(private val activity: CoinAddAddressActivity) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        // A null editable reaches the view model as the text "null", because Kotlin's toString on
        // a nullable returns that string.
        activity.viewModel.updateState(exchangeName = editable.toString())
        activity.viewModel.validateByType(activity.methodWithdrawCoin)
    }
}
