/*
 * Mirrors the asset listener for the rupiah purchase field: it parses the typed amount into a
 * whole-rupiah price and validates it. A valid price launches a recalculation coroutine, and an
 * invalid one clears the asset field. beginEditing detaches assetTextWatcher from the purchase
 * field and setCursorPosition reattaches it, so the two must be called as a pair. Both listeners
 * share the same fragment state: isLoaded, pendingJob and viewModel.
 */
package id.co.alrozo.feature.quick_buy.ui.setup

import android.text.TextUtils
import android.view.View
import amountinput.AmountTextWatcher
import app.quickbuy2.PurchaseAmountChangeCoroutine
import kotlinx.coroutines.launch
import app.util.SharedHelpers
import id.co.alrozo.quick_buy.R

class PurchaseAmountInputListener(
    private val fragment: SetupQuickBuyFragment
) : AmountTextWatcher.AmountInputHost {

    override val formatFlag: String get() {
        return fragment.idrWatcherFlag
    }

    override fun beginEditing() {
        val binding = fragment.binding!!
        binding.purchaseAmountInput.removeTextChangedListener(fragment.assetTextWatcher)
    }

    override fun setCursorPosition(position: Int) {
        try {
            fragment.binding!!.purchaseAmountInput.setSelection(position)
        } catch (ignored: Exception) {}
        val binding = fragment.binding!!
        binding.purchaseAmountInput.addTextChangedListener(fragment.assetTextWatcher)
    }

    /**
     * Zero decimals means the purchase field accepts whole rupiah only.
     */
    override val decimalLimit: Int get() = 0

    override fun endEditing() {
        // All handling is skipped while isLoaded is true, the same guard the asset listener uses.
        if (fragment.isLoaded) return
        val binding = fragment.binding!!
        val currency = binding.purchaseAmountInput.text?.toString()
        if (currency.isNullOrEmpty()) {
            // Empty purchase amount: clear the asset field and disable buying
            binding.purchaseAmountLayout.setBackgroundResource(R.drawable.bg_layout_input_amount_edittext)
            binding.purchaseAmountError.visibility = View.GONE
            // The asset text is cleared with purchaseTextWatcher detached, so clearing it does not
            // re-enter the asset listener.
            binding.assetAmountInput.removeTextChangedListener(fragment.purchaseTextWatcher)
            binding.assetAmountInput.setText(null)
            binding.assetAmountInput.addTextChangedListener(fragment.purchaseTextWatcher)
            fragment.updateAssetOptions()
            binding.buyButton.isEnabled = false
            return
        }
        if (binding.purchaseAmountInput.isFocused) {
            fragment.updateAssetOptions()
        }

        val quantityStr = binding.assetAmountInput.text.toString()
        if (!TextUtils.isEmpty(currency)) {
            val price = SharedHelpers.parseWholeRupiah(currency).toString()
            fragment.viewModel.price = price
            if (fragment.validateAmount()) {
                fragment.isLoaded = true
                // isLoaded is already set, so edits that arrive meanwhile are ignored, and
                // cancelling the old job keeps only the newest recalculation running.
                fragment.pendingJob?.cancel(null)
                fragment.pendingJob =
                    fragment.scope.launch(block = PurchaseAmountChangeCoroutine(fragment, null))
                // The stored quantity comes from the asset field text read before the job was
                // launched, truncated with a limit of 8, not from the price just entered.
                fragment.viewModel.quantity = SharedHelpers.truncateDecimals(8, quantityStr)
            } else {
                // For an invalid amount, the asset field is emptied and its error styling is
                // reset, with its watcher detached so the change does not trigger the asset
                // listener.
                binding.assetAmountInput.removeTextChangedListener(fragment.purchaseTextWatcher)
                binding.assetAmountLayout.setBackgroundResource(id.co.alrozo.R.drawable.selector_input_field_inactive_disabled)
                binding.assetAmountError.visibility = View.GONE
                binding.assetAmountInput.setText(null)
                binding.assetAmountInput.addTextChangedListener(fragment.purchaseTextWatcher)
            }
        } else {
            binding.purchaseAmountLayout.setBackgroundResource(R.drawable.bg_layout_input_amount_edittext)
            binding.purchaseAmountError.visibility = View.GONE
        }
        if (binding.purchaseAmountInput.text.toString().isEmpty() &&
            binding.assetAmountInput.text.toString().isNotEmpty()
        ) {
            binding.purchaseAmountInput.setText(null)
        }
    }
}
