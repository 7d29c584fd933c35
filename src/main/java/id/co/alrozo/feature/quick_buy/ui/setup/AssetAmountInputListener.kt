/*
 * Reacts to edits of the asset amount field by deriving the rupiah purchase price and validating
 * it. A valid price launches a recalculation coroutine, and an invalid one shows a minimum or
 * maximum error. As the AmountTextWatcher host, beginEditing detaches purchaseTextWatcher from the
 * asset field and setCursorPosition reattaches it, so the two must run as a pair or the watcher is
 * left off or added twice. The fragment's isLoaded flag, pendingJob and viewModel are shared with
 * the purchase-amount listener, which follows the same pattern in the other direction.
 */
package id.co.alrozo.feature.quick_buy.ui.setup

import android.text.TextUtils
import android.view.View
import amountinput.AmountTextWatcher
import app.quickbuy2.AssetAmountChangeCoroutine
import kotlinx.coroutines.launch
import app.util.SharedHelpers
import id.co.alrozo.R
import java.math.BigDecimal
import java.math.RoundingMode

class AssetAmountInputListener (
    private val fragment: SetupQuickBuyFragment
) : AmountTextWatcher.AmountInputHost {

    override val formatFlag: String get() {
        return fragment.noneWatcherFlag
    }

    override fun beginEditing() {
        val binding = fragment.binding!!
        binding.assetAmountInput.removeTextChangedListener(fragment.purchaseTextWatcher)
    }

    override fun setCursorPosition(position: Int) {
        // setSelection throws when the position is past the end of the text, and swallowing that
        // exception keeps the reattach below from being skipped.
        try {
            fragment.binding!!.assetAmountInput.setSelection(position)
        } catch (ignored: Exception) {}
        val binding = fragment.binding!!
        binding.assetAmountInput.addTextChangedListener(fragment.purchaseTextWatcher)
    }

    override val decimalLimit: Int get() = fragment.pairCode

    override fun endEditing() {
        // isLoaded is set true just before a job is launched, so further edits are ignored until
        // it is reset.
        if (fragment.isLoaded) return
        val binding = fragment.binding!!

        if (binding.assetAmountInput.isFocused) {
            fragment.updateAssetOptions()
        }
        val quantityStr = binding.assetAmountInput.text.toString()

        if (!TextUtils.isEmpty(quantityStr)) {
            fragment.viewModel.quantity = quantityStr
            // Purchase amount = asset amount * estimated asset price, truncated to the pair's decimals
            val quantity = fragment.viewModel.quantity
            val symbol = fragment.viewModel.currentPair.lowercase()
            val decimal = fragment.pairCode
            val bQty = BigDecimal(quantity)
            val bFx = BigDecimal(fragment.currency)
            // A negative pair decimal count falls back to 8 places. Example: 0.123 × 1000.7 =
            // 123.0861, and with 2 decimals RoundingMode.DOWN gives 123.08.
            val limit = if (decimal <= -1) 8 else decimal
            var price = bQty.multiply(bFx)
                .setScale(limit, RoundingMode.DOWN).toString()
            price = SharedHelpers.formatPrice(price, symbol, false)
            // N writes the ungrouped rupiah price as its plain number ("416000.5"): the rupiah
            // price is its whole part.
            fragment.viewModel.price = SharedHelpers.parseWholeRupiah(price.substringBefore(".")).toString()
            if (fragment.viewModel.validateOrder()) {
                binding.assetAmountLayout.setBackgroundResource(R.drawable.selector_input_field_inactive_disabled)
                binding.assetAmountError.visibility = View.GONE
                binding.buyButton.isEnabled = true
                fragment.isLoaded = true
                // Cancelling the previous job keeps only the latest recalculation running.
                fragment.pendingJob?.cancel(null)
                fragment.pendingJob =
                    fragment.scope.launch(block = AssetAmountChangeCoroutine(fragment, null))
            } else {
                binding.assetAmountLayout.setBackgroundResource(R.drawable.bg_wallet_error_field_default)
                binding.assetAmountError.visibility = View.VISIBLE
                binding.buyButton.isEnabled = false
                val orderPrice = BigDecimal(fragment.viewModel.price)
                val config = fragment.viewModel.orderBookStateLive.value
                // With no order-book config both bounds default to 0, so the minimum check cannot
                // trip for a non-negative price.
                val minimalBuy = config?.minimumBuy ?: 0
                if (orderPrice.compareTo(BigDecimal(minimalBuy)) < 0) {
                    binding.assetAmountError.text = fragment.resources.getString(
                        id.co.alrozo.quick_buy.R.string.quick_buy_warning_asset_above,
                        fragment.viewModel.currentSymbol.uppercase(),
                        SharedHelpers.formatRupiah(config?.minimumBuy.toString(), null)
                    )
                } else {
                    val orderPrice2 = BigDecimal(fragment.viewModel.price)
                    val maximumBuy = config?.maximumBuy ?: 0
                    if (orderPrice2.compareTo(BigDecimal(maximumBuy)) > 0) {
                        binding.assetAmountError.text = fragment.resources.getString(
                            id.co.alrozo.quick_buy.R.string.quick_buy_warning_asset_below,
                            fragment.viewModel.currentSymbol.uppercase(),
                            SharedHelpers.formatRupiah(config?.maximumBuy.toString(), null)
                        )
                    }
                }
                // The purchase field's error styling is reset because only the asset field is
                // reported as invalid.
                binding.purchaseAmountLayout.setBackgroundResource(
                    id.co.alrozo.quick_buy.R.drawable.bg_layout_input_amount_edittext
                )
                binding.purchaseAmountError.visibility = View.GONE
            }
        } else {
            // When the asset text is empty, only the asset field's error styling is cleared, and
            // price, quantity and the buy button keep their previous state.
            binding.purchaseAmountInput.removeTextChangedListener(fragment.assetTextWatcher)
            binding.assetAmountLayout.setBackgroundResource(R.drawable.selector_input_field_inactive_disabled)
            binding.assetAmountError.visibility = View.GONE
            binding.purchaseAmountInput.addTextChangedListener(fragment.assetTextWatcher)
        }
        // When the asset field has text but the purchase field is empty, the purchase field is
        // reset with assetTextWatcher detached, so the reset does not re-trigger the purchase
        // listener.
        if (binding.purchaseAmountInput.text.toString().isEmpty() &&
            binding.assetAmountInput.text.toString().isNotEmpty()
        ) {
            binding.purchaseAmountInput.removeTextChangedListener(fragment.assetTextWatcher)
            binding.purchaseAmountInput.setText(null)
            binding.purchaseAmountInput.addTextChangedListener(fragment.assetTextWatcher)
        }
    }
}
