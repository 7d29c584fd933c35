/*
 * Validates a next-button press in two stages before submitting. For the jenius_pay channel the
 * cashtag length is checked first, and the amount is checked against the config's minimum and
 * maximum only when the cashtag is valid. Each failing stage shows its error text, marks the field
 * and disables the button. A passing amount goes to a confirmation dialog for direct transfers, or
 * straight to submitAmount otherwise.
 */
package deposit.input_nominal.callbacks

import app.ui.binding2.DepositInputNominalBinding
import android.view.View
import id.co.alrozo.feature.wallet_idr.ui.deposit.input_nominal.DepositInputNominalActivity
import id.co.alrozo.wallet_idr.R
import app.dca.model.DepositMethodConfig
import unnamed.InputFieldStyles
import util.runIfAlive

class SubmitAmountClick(
    @JvmField val activity: DepositInputNominalActivity,
    @JvmField val config: DepositMethodConfig
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // The entered text is reduced to whole rupiah by parseWholeRupiah and turned back into a
        // string, which both the checks and the submission use.
        val amount = app.util.SharedHelpers.parseWholeRupiah(
            activity.binding!!.etAmount.getText().toString()
        ).toString()
        val methodDetail = activity.methodDetail
        var cashTagError = ""
        var isCashTagValid = true
        if (methodDetail?.paymentChannel == "jenius_pay") {
            // Length counts untrimmed characters, unlike the watcher's trimmed check: 0 to 2 gives
            // the minimum error and 16 or more the maximum error, so 3 to 15 passes; for example
            // "ab" fails and a 15-character cashtag passes.
            when (activity.binding!!.etCashTag.getText().toString().length) {
                in 0..2 -> {
                    cashTagError = activity.getResources().getString(R.string.mainimum_cashtag_error)
                    isCashTagValid = false
                }
                in 16..Int.MAX_VALUE -> {
                    cashTagError = activity.getResources().getString(R.string.maximum_cashtag_error)
                    isCashTagValid = false
                }
            }
        }
        if (!isCashTagValid) {
            InputFieldStyles.showError(activity.binding!!.clCashTag)
            activity.binding!!.tvCashTagError.setVisibility(View.VISIBLE)
            activity.binding!!.tvCashTagError.setText(cashTagError)
            // The text watchers call updateSubmitButton on the next edit.
            activity.binding!!.btNext.isEnabled = false
        } else {
            activity.binding!!.tvCashTagError.setVisibility(View.GONE)
            InputFieldStyles.clearError(activity.binding!!.clCashTag)
        }
        if (isCashTagValid) {
            var amountError = ""
            var isAmountValid = true
            val minimum = config.minimumAmount
            val maximum = config.maximumAmount
            // An empty result gets the minimum message too; otherwise, with a minimum of 10000 and
            // a maximum of 5000000, 5000 fails the first check, 6000000 fails the second, and
            // 50000 passes both.
            if (amount.length == 0) {
                amountError = activity.getResources().getString(
                    R.string.minimum_deposit_error,
                    app.util.SharedHelpers.formatRupiah(minimum.toString(), null)
                )
                isAmountValid = false
            } else {
                if (amount.toDouble() < minimum) {
                    amountError = activity.getResources().getString(
                        R.string.minimum_deposit_error,
                        app.util.SharedHelpers.formatRupiah(minimum.toString(), null)
                    )
                    isAmountValid = false
                }
                if (amount.toDouble() > maximum) {
                    amountError = activity.getResources().getString(R.string.maximum_deposit_error)
                    isAmountValid = false
                }
            }
            if (!isAmountValid) {
                InputFieldStyles.showError(activity.binding!!.etAmount)
                activity.binding!!.tvAmountError.setVisibility(View.VISIBLE)
                activity.binding!!.tvAmountError.setText(amountError)
                activity.binding!!.btNext.isEnabled = false
            } else {
                activity.binding!!.tvAmountError.setVisibility(View.GONE)
                InputFieldStyles.clearError(activity.binding!!.etAmount)
            }
            if (isAmountValid) {
                val detail = activity.methodDetail
                // Only the direct_transfer payment category goes through the confirmation dialog,
                // which may itself submit at once if the stored flag says so.
                if (detail?.paymentCategory == "direct_transfer") {
                    runIfAlive(activity, ShowDepositConfirmation(activity, amount, config))
                } else {
                    activity.submitAmount(amount)
                }
            }
        }
    }
}
