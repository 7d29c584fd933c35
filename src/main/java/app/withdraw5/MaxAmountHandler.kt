/*
 * Validates the withdrawal form on demand. It reads the same inputs as the text watchers, but from
 * the activity's own binding instead of one passed in.
 */
package app.withdraw5

import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity
import viewbinding.WithdrawBinding

class MaxAmountHandler(private val activity: CoinWDStep1Activity) : () -> Unit {
    override fun invoke() {
        // The amount falls back to 0.0 when the field is empty or does not parse. The label and
        // memo are null unless methodWd is "address" or memoRequired is true, respectively.
        with(activity.binding as WithdrawBinding) {
            activity.viewModel.validateForm(
                activity.amount ?: 0.0,
                when {
                    etAmount.text.isEmpty() -> 0.0
                    else -> etAmount.text.toString().toDoubleOrNull() ?: 0.0
                },
                activity.minWd ?: 0.0,
                activity.limitWd ?: 0.0,
                if(activity.methodWd == "address") etLabelAddressCrypto.text.toString().trim() else null,
                etAddress.text.toString(),
                activity.networkId,
                if(activity.memoRequired == true) etMemo.text.toString().trim() else null
            )
        }
    }
}
