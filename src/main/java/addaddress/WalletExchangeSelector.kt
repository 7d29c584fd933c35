/*
 * Switches the address origin between wallet and exchange: onStart selects wallet and onStop
 * selects exchange. Each switch resets the origin id and the other-origin name and clears the
 * opposite selector's text. It also hides and empties the other-name input and relabels the sheet,
 * hint and name texts. It then sends the type, id and name to the view model and revalidates.
 */
package addaddress

import android.view.View
import app.listeners.LifecycleListener
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity
import id.co.alrozo.wd_coin.R
import viewbinding.AddAddressBinding

class WalletExchangeSelector(
    private val activity: CoinAddAddressActivity
) : LifecycleListener {
    override fun onStart() {
        // The activity's view binding must be non-null and be the add-address binding, or this
        // throws.
        val binding = activity.viewBinding!! as AddAddressBinding
        activity.sheetTitle = activity.getString(R.string.title_bottom_sheet_select_wallet)
        activity.dialogHintTitle = activity.getString(R.string.search_hint_bottom_sheet_select_wallet)
        activity.addressOriginType = "wallet"
        binding.etSelectAddressOrigin.setText(activity.getString(R.string.item_wallet_bottom_sheet_select_origin))
        // The exchange selection is cleared so that an old exchange choice does not stay beside
        // the new wallet origin.
        binding.etSelectExchanged.setText("")
        // The id and the other name are blanked on each switch, so the view model receives only
        // the new type with empty companions.
        activity.addressOriginId = ""
        activity.otherOriginName = ""
        binding.etOtherExchangeOrWallet.visibility = View.GONE
        binding.tvOtherExchangeOrWallet.visibility = View.GONE
        binding.etOtherExchangeOrWallet.setText("")
        binding.tvOtherExchangeOrWallet.text = activity.resources.getString(R.string.wallet_name_hint)
        binding.etOtherExchangeOrWallet.hint = activity.resources.getString(R.string.wallet_name_hint)

        // This runs after the activity fields are reset, so the view model receives the fresh
        // values, for example originType "wallet" with an empty id and name.
        activity.viewModel.updateState(
            originType = activity.addressOriginType,
            originId = activity.addressOriginId,
            otherOriginName = activity.otherOriginName
        )

        activity.viewModel.validateByType(activity.withdrawMethod)
    }

    override fun onStop() {
        val binding = activity.viewBinding!! as AddAddressBinding
        activity.sheetTitle = activity.getString(R.string.title_bottom_sheet_select_exchange)
        activity.dialogHintTitle = activity.getString(R.string.search_hint_bottom_sheet_select_exchanged)
        activity.addressOriginType = "exchange"
        binding.etSelectAddressOrigin.setText(activity.getString(R.string.item_exchange_bottom_sheet_select_origin))
        // The wallet selection is cleared, mirroring the exchange reset in onStart.
        binding.etSelectWallet.setText("")
        activity.addressOriginId = ""
        activity.otherOriginName = ""
        binding.etOtherExchangeOrWallet.visibility = View.GONE
        binding.tvOtherExchangeOrWallet.visibility = View.GONE
        binding.etOtherExchangeOrWallet.setText("")
        binding.tvOtherExchangeOrWallet.text = activity.resources.getString(R.string.exchange_name_hint)
        binding.etOtherExchangeOrWallet.hint = activity.resources.getString(R.string.exchange_name_hint)

        // The view model receives "exchange" with the just-blanked id and other name.
        activity.viewModel.updateState(
            originType = activity.addressOriginType,
            originId = activity.addressOriginId,
            otherOriginName = activity.otherOriginName
        )

        // Validation runs last, so it sees the reset state rather than the previous origin's
        // values.
        activity.viewModel.validateByType(activity.withdrawMethod)
    }
}
