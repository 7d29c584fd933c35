/*
 * Validates the withdrawal form after each edit to the field it watches. It builds the same
 * argument list as the other amount watchers from the activity's limits and the binding's text
 * fields.
 */
package app.withdraw5

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity
import viewbinding.WithdrawBinding

class AmountTextWatcher(
    private val binding: WithdrawBinding,
    private val activity: CoinWDStep1Activity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * A missing minWd, limitWd or amount falls back to 0.0. Exceptions are printed and dropped, so
     * a failed validation leaves the form as it is.
     */
    override fun afterTextChanged(s: Editable?) {
        try {
            activity.viewModel.validateForm(
                activity.amount ?: 0.0,
                when {
                    binding.etAmount.text.isEmpty() -> 0.0
                    else -> binding.etAmount.text.toString().toDoubleOrNull() ?: 0.0
                },
                activity.minWd ?: 0.0,
                activity.limitWd ?: 0.0,
                if(activity.methodWd == "address") binding.etLabelAddressCrypto.text.toString().trim() else null,
                binding.etAddress.text.toString(),
                activity.networkId,
                if(activity.memoRequired == true) binding.etMemo.text.toString().trim() else null,
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
