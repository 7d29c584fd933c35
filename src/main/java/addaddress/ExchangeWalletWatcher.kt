/*
 * Treats the origin-type field's text as the chosen origin and records it on the activity. It then
 * shows only the matching pair of selector views, writes the type into the view model and
 * revalidates with the withdrawal method.
 */
package addaddress

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity
import viewbinding.AddAddressBinding
import java.util.Locale

class ExchangeWalletWatcher(
    private val activity: CoinAddAddressActivity,
    private val binding: AddAddressBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // A null editable becomes the string "null" through Kotlin's nullable toString. That
        // string matches neither branch below but is still stored and sent to the view model.
        activity.addressOriginType = s.toString()

        // Show only the inputs that belong to the chosen origin type.
        if (activity.addressOriginType?.lowercase(Locale.ROOT) == "exchange") {
            binding.tvSelectExchanged.visibility = View.VISIBLE
            binding.etSelectExchanged.visibility = View.VISIBLE
            binding.tvSelectWallet.visibility = View.GONE
            binding.etSelectWallet.visibility = View.GONE
        } else if (activity.addressOriginType?.lowercase(Locale.ROOT) == "wallet") {
            binding.tvSelectExchanged.visibility = View.GONE
            binding.etSelectExchanged.visibility = View.GONE
            binding.tvSelectWallet.visibility = View.VISIBLE
            binding.etSelectWallet.visibility = View.VISIBLE
        }
        // The view model is updated even when the text matched no type, so it always holds the
        // latest field text.
        activity.viewModel.updateState(originType = activity.addressOriginType)
        activity.viewModel.validateByType(activity.withdrawMethod)
    }
}
