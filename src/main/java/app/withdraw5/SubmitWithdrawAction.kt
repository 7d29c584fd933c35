/*
 * Gathers the step-1 form's current values from the activity and its binding and passes them to
 * viewModel.validateForm. The result reaches the screen through the validation LiveData rather
 * than being returned here.
 */
package app.withdraw5

import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity
import viewbinding.WithdrawBinding

class SubmitWithdrawAction(val activity: CoinWDStep1Activity) : () -> Unit {
    override fun invoke() {
        val binding = activity.binding as WithdrawBinding
        val viewModel =
            activity.viewModel
        val balance =
            activity.amount ?: 0.0
        // Empty or unparsable amount text counts as 0.0, which validateForm reports as the
        // zero-amount case.
        val amount =
            if (binding.etAmount.text.isEmpty()) 0.0 else binding.etAmount.text.toString().toDoubleOrNull() ?: 0.0

        viewModel.validateForm(
            balance,
            amount,
            activity.minWd ?: 0.0,
            activity.limitWd ?: 0.0,
            if (activity.methodWd == "address") binding.etLabelAddressCrypto.text.toString()
                .trim() else null,
            binding.etAddress.text.toString(),
            activity.networkId,
            if (activity.memoRequired == true) binding.etMemo.text.toString().trim() else null
        )
    }
}
