/*
 * Keeps the activity's other-origin name and the view model in step with a text field. After each
 * edit the watcher stores the text. Only when the chosen origin id is "other" does it show the
 * other-name fields and pass the text on. In every case it then revalidates the form for the
 * current withdraw method.
 */
package addaddress

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity
import viewbinding.AddAddressBinding

class AddressTextWatcher(
    private val activity: CoinAddAddressActivity,
    private val binding: AddAddressBinding
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        activity.otherOriginName = s.toString()
        // For any other origin the typed text is dropped and an empty name is written. updateState
        // still applies it, because it skips only null.
        if (activity.addressOriginId == "other") {
            binding.tvOtherExchangeOrWallet.visibility = View.VISIBLE
            binding.etOtherExchangeOrWallet.visibility = View.VISIBLE
            activity.viewModel.updateState(twoFactorCode = activity.otherOriginName)
            activity.viewModel.validateByType(activity.withdrawMethod)
        } else {
            activity.otherOriginName = ""
            activity.viewModel.updateState(twoFactorCode = activity.otherOriginName)
            activity.viewModel.validateByType(activity.withdrawMethod)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
}
