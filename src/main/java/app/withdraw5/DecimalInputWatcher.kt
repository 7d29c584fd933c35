/*
 * Keeps the amount field free of redundant leading zeros and within a set number of decimals, then
 * validates the form. beforeTextChanged stores, on the activity, how many characters lie after the
 * edited span. onTextChanged strips leading zeros, and afterTextChanged trims extra decimals and
 * uses that stored count to put the cursor back. The three callbacks share
 * activity.remainingLength, so they rely on being called in that order for each edit.
 */
package app.withdraw5

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity
import viewbinding.WithdrawBinding

class DecimalInputWatcher(
    private val binding: WithdrawBinding,
    private val activity: CoinWDStep1Activity
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        s?.let {
            // Example: in "12.345", replacing one character at start 3 gives 6 - 3 - 1 = 2
            // characters after the edit.
            activity.remainingLength = try {
                it.length - start - count
            } catch (ex: Exception){
                ex.printStackTrace()
                0
            }
        }
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        s?.let {
            // Drop leading zeros that are not followed by a decimal point
            if (it.length > 1 && "^0+(?!\\.)".toRegex().containsMatchIn(it)) {
                val newStr = it.replace(Regex("^0+(?!\\.)"), "")
                // setText here fires this watcher again with the shorter text. "007" becomes "7"
                // and "00.5" becomes "0.5", while "0.5" is left alone because its only zero comes
                // before a point.
                binding.etAmount.setText(newStr)
                binding.etAmount.setSelection(newStr.length)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        try {
            s?.let { et ->
                if(et.toString().contains(".")) {
                    val max = activity.maxDecimals
                    if(max != null) {
                        try {
                            val ed01 = et.toString().substring(et.toString().indexOf("."))
                            // ed01 starts at the point, so its length minus one is the count of
                            // decimals. With maxDecimals 2, "1.234" gives ".234", 3 > 2, and only
                            // the last character is deleted on this pass.
                            if (ed01.length.dec() > max) {
                                val filters = et.filters

                                val endLength = et.length
                                // Filters are cleared during the delete so an InputFilter cannot
                                // block the removal, and they are restored right after.
                                et.filters = arrayOf()
                                et.delete(endLength.dec(), endLength)
                                et.filters = filters

                                // Puts the cursor back at the same distance from the end as before
                                // the edit, using the count saved in beforeTextChanged.
                                val cursorPosition = et.length.minus(
                                    activity.remainingLength
                                )

                                binding.etAmount.setSelection(cursorPosition)
                            }
                        } catch (ex: Exception){
                            ex.printStackTrace()
                            // If the substring or the selection throws, the whole amount is
                            // cleared.
                            binding.etAmount.setText("")
                        }
                    }
                }
            }

            // Validation runs after any trimming, so it sees the final amount text.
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
            e.message
        }
    }
}
