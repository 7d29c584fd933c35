/*
 * Renders the withdraw-config state onto the step-1 screen. Empty shows a loader, either inline or
 * blocking depending on activity.useInlineLoading, and Success and Failure dismiss the loader of
 * the kind chosen by that same flag. A Success with data copies the fee, minimum, daily limit,
 * integer flag and input precision into the activity and resets the address to external. It then
 * sets the network, label and memo rows by withdrawal method, reveals the main layout and picks
 * the amount keyboard. Failure and any other state show the load-failed dialog.
 */
package app.withdraw5

import android.text.InputType
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.api4.ApiResult
import app.withdraw.model.WithdrawConfig
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity
import viewbinding.WithdrawBinding

class FeeDataObserver (
    private val activity: CoinWDStep1Activity
) : (ApiResult<WithdrawConfig>) -> Unit {

    override fun invoke(result: ApiResult<WithdrawConfig>) {
        when (result) {

            is ApiResult.Empty -> {
                // Success and Failure read the same flag to dismiss the loader, so changing
                // useInlineLoading while a load is in flight would leave the wrong loader showing.
                if (activity.useInlineLoading)
                    activity.setLoading(true)
                else activity.showLoading(true)
            }

            is ApiResult.Success -> {
                if (activity.useInlineLoading)
                    activity.setLoading(false)
                else activity.dismissLoading()

                // A Success with null data only clears the loader; the form and the activity's
                // values stay as they were.
                result.data?.let { data ->
                    activity.apply {
                        withdrawConfig = data
                        // checkAddress posts the message before the fee state, so messages already
                        // holds this response's message when this runs.
                        messageConfig = viewModel.messages.value ?: ""
                        adminFee = data.fee
                        isInteger = data.integer  ?: false
                        limitWd = data.limitPerDay
                        minWd = data.minWithdraw
                        // Every fresh config assumes an external recipient until an address check
                        // reports otherwise.
                        isInternalAddress = "0"
                        // Falls back to 8 decimals when the config gives no input precision.
                        decimalPrecision = data.wdInputPrecision?.toInt() ?: 8
                    }

                    val binding = activity.binding as WithdrawBinding
                    // The network row is the address method's block; the saved-address label row
                    // (lyInputLabelAddressCrypto) comes back only once an address is picked.
                    if (activity.methodWd == "address") {
                        binding.lyNetworkAddressCrypto.isVisible = true
                        binding.lyInputLabelAddressCrypto.isVisible = false
                    } else {
                        binding.lyNetworkAddressCrypto.isVisible = false
                        // The saved-address label row stays hidden here for both methods.
                        binding.lyInputLabelAddressCrypto.isVisible = false
                    }

                    if (activity.methodWd == "address") {
                        activity.memoRequired = data.requireMemo
                        // requireMemo is nullable; only an explicit true shows the memo field,
                        // labelled with the config's memoName or, if that is null or empty, the
                        // default memo label.
                        if (data.requireMemo == true) {
                            activity.memoFieldName =
                                if (data.memoName.isNullOrEmpty())
                                    activity.resources.getString(id.co.alrozo.wd_coin.R.string.coin_wd_form_address_memo)
                                else data.memoName

                            binding.tvLabelInputMemo.text = activity.memoFieldName
                            binding.lyInputMemo.isVisible = true
                        } else {
                            binding.lyInputMemo.isGone = true
                        }
                    } else binding.lyInputMemo.isGone = true

                    // Shows the limit text from the server message stored just above; an address
                    // check may later replace it.
                    activity.setupLimitMessage(activity.messageConfig)
                    binding.lyMain.isVisible = true

                    // Integer-only coins get a digits-only keyboard; other coins also allow a
                    // decimal point.
                    binding.etAmount.inputType =
                        if (activity.isInteger) InputType.TYPE_CLASS_NUMBER
                        else InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                }
            }

            is ApiResult.Failure -> {
                if (activity.useInlineLoading)
                    activity.setLoading(false)
                else activity.dismissLoading()

                CoinWDStep1Activity.showLoadFailedDialog(activity)
            }

            else -> CoinWDStep1Activity.showLoadFailedDialog(activity)
        }
    }
}
