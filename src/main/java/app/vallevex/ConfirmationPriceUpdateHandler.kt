/*
 * Updates the confirmation screen when a price-update flag arrives. When true, the pending order's
 * sell and buy books are copied into the shared TradeViewModel. The amount and equivalent labels
 * are then rebuilt from the confirmation view model's live values for the buy or sell side.
 * Finally, the screen is locked: the loading view is shown, confirm is disabled and isActive is
 * cleared. When false, confirm is enabled again and the loading view is hidden.
 */
package app.vallevex

import android.view.View
import app.trade.TradeViewModel
import app.util.SharedHelpers
import id.co.alrozo.feature.trade.lite.ui.confirmation.ConfirmationValleVexFragment
import id.co.alrozo.trade_lite.databinding.ConfirmationValleVexBinding
import java.util.Locale

class ConfirmationPriceUpdateHandler(
    private val confirmationFragment: ConfirmationValleVexFragment,
    private val viewModel: TradeViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(isUpdated: Boolean) {
        if (isUpdated) {
            confirmationFragment.viewModel.pendingOrder
                ?.let {
                    // This runs only when a pending order exists; otherwise the shared books keep
                    // their values.
                    viewModel.sellBook.value = it.dataOpenOrderModelSell
                    viewModel.buyBook.value = it.dataOpenOrderModelBuy
                }
            val binding = confirmationFragment.binding as ConfirmationValleVexBinding
            // Buy and sell are checked separately, so if both report true, the sell texts are
            // written second and remain.
            if (confirmationFragment.viewModel.isBuy()) {
                // For a buy, the amount is totalFiatLive truncated for the currency and then
                // formatted as a coin amount. The equivalent comes from coinEquivalentLive for the
                // IDR trade type and from coinInputLive otherwise.
                if(confirmationFragment.viewModel.isIdrTradeType()){
                    binding.amountText.text =  "${confirmationFragment.viewModel.totalFiatLive.value?.let { SharedHelpers.formatCoinAmount(SharedHelpers.truncateAmount(it, confirmationFragment.viewModel.currency)) }} ${confirmationFragment.viewModel.productUnit}"
                    binding.equivalentText.text =   "${confirmationFragment.viewModel.coinEquivalentLive.value?.let { SharedHelpers.formatRupiah(it, null) }} ${confirmationFragment.viewModel.productName.uppercase(Locale.ROOT)}"
                }else {
                    binding.amountText.text =  "${confirmationFragment.viewModel.totalFiatLive.value?.let { SharedHelpers.formatCoinAmount(SharedHelpers.truncateAmount(it, confirmationFragment.viewModel.currency)) }} ${confirmationFragment.viewModel.productUnit}"
                    binding.equivalentText.text =   "${confirmationFragment.viewModel.coinInputLive.value?.let { SharedHelpers.formatRupiah(it, null) }} ${confirmationFragment.viewModel.productName.uppercase(Locale.ROOT)}"
                }
            }
            // For a sell, both trade types produce the same texts. The amount is total coin
            // through formatRupiah with the upper-cased product name, and the equivalent is
            // truncated total fiat with the upper-cased unit.
            if (confirmationFragment.viewModel.isSell()) {
                if(confirmationFragment.viewModel.isIdrTradeType()){
                    binding.amountText.text =   "${confirmationFragment.viewModel.totalCoinLive.value?.let { SharedHelpers.formatRupiah(it, null) }} ${confirmationFragment.viewModel.productName.uppercase(Locale.ROOT)}"
                    binding.equivalentText.text =  "${confirmationFragment.viewModel.totalFiatLive.value?.let { SharedHelpers.formatCoinAmount(SharedHelpers.truncateAmount(it, confirmationFragment.viewModel.currency)) }} ${confirmationFragment.viewModel.productUnit.uppercase(Locale.ROOT)}"
                }else {
                    binding.amountText.text =   "${confirmationFragment.viewModel.totalCoinLive.value?.let { SharedHelpers.formatRupiah(it, null) }} ${confirmationFragment.viewModel.productName.uppercase(Locale.ROOT)}"
                    binding.equivalentText.text =  "${confirmationFragment.viewModel.totalFiatLive.value?.let { SharedHelpers.formatCoinAmount(SharedHelpers.truncateAmount(it, confirmationFragment.viewModel.currency)) }} ${confirmationFragment.viewModel.productUnit.uppercase(Locale.ROOT)}"
                }
            }

            // The false branch resets the button and the loading view but leaves isActive as this
            // branch set it.
            binding.loadingView.visibility  = View.VISIBLE
            binding.confirmButton.isEnabled = false
            confirmationFragment.isActive   = false
        } else {
            (confirmationFragment.binding as ConfirmationValleVexBinding).let {
                it.confirmButton.isEnabled = true
                it.loadingView.visibility = View.GONE
            }
        }
    }
}
