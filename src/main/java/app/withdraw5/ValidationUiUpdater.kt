/*
 * Turns the validation map into field styling and the Next button's enabled state. Each flag is
 * read by converting the stored value to a string, so a missing key or a non-boolean value counts
 * as false, and a missing or non-numeric error code counts as 0. The error code picks the amount
 * error text, the amount flag decides whether that text and an error background show, and the
 * address and memo flags set error backgrounds. Next is enabled only when coin data exists and
 * every flag that the method, direct mode, network grouping and memo requirement call for is true.
 */
package app.withdraw5

import androidx.core.view.isGone
import androidx.core.view.isVisible
import id.co.alrozo.R
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity
import viewbinding.WithdrawBinding

class ValidationUiUpdater(private val activity: CoinWDStep1Activity) : (HashMap<String, Any>) -> Unit {
    override fun invoke(loFlag: HashMap<String, Any>) {
        // toBooleanStrictOrNull accepts only "true" or "false", so a missing key, whose toString
        // gives "null", falls back to false.
        val amountField = loFlag["amount_field"].toString().toBooleanStrictOrNull() ?: false
        // validateForm stores "" instead of a code when the amount passes, which parses to null
        // here, becomes 0 and clears the error text.
        val amountTextValidation = loFlag["amount_text_validation"].toString().toIntOrNull() ?: 0
        val addressField = loFlag["address_field"].toString().toBooleanStrictOrNull() ?: false
        val labelAddressCrypto = loFlag["label_address_crypto"].toString().toBooleanStrictOrNull() ?: false
        val selectedNetwork = loFlag["selected_network_id"].toString().toBooleanStrictOrNull() ?: false
        val memoField = loFlag["memo_required"].toString().toBooleanStrictOrNull() ?: false
        val binding = activity.binding as WithdrawBinding

        binding.apply {
            when (amountTextValidation) {
                181 -> {
                    tvErrorAmountInput.text = activity.resources.getString(id.co.alrozo.wd_coin.R.string.coin_wd_form_withdraw_error_amount_equal_to_zero)

                }

                182 -> {
                    tvErrorAmountInput.text = activity.resources.getString(id.co.alrozo.wd_coin.R.string.coin_wd_form_withdraw_error_amount_too_small)

                }

                183 -> {
                    tvErrorAmountInput.text = activity.resources.getString(id.co.alrozo.wd_coin.R.string.coin_wd_form_withdraw_error_amount_limit_reached)

                }

                184 -> {
                    tvErrorAmountInput.text = activity.resources.getString(id.co.alrozo.wd_coin.R.string.coin_wd_form_withdraw_error_amount_insufficient_balance)

                }

                else -> {
                    tvErrorAmountInput.text = ""
                }
            }
            // Visibility follows amount_field, not the code. For example, an amount of 0 yields
            // code 181 with a false flag and shows the text, while a valid amount yields a true
            // flag and hides it.
            if (!amountField) {
                clAmount.setBackgroundResource(R.drawable.bg_wallet_error_field_default)
                tvErrorAmountInput.isVisible = true
            } else {
                clAmount.setBackgroundResource(R.drawable.bg_wallet_pro_filter_trx_type)
                tvErrorAmountInput.isGone = true
            }
            if (activity.methodWd == "address") {
                // In address mode the address field turns red only when no saved-address label was
                // entered and the withdrawal isn't direct.
                if (!labelAddressCrypto && !activity.directWd) {
                    etAddress.setBackgroundResource(R.drawable.bg_wallet_error_field_default)
                } else etAddress.setBackgroundResource(R.drawable.bg_wallet_pro_filter_trx_type)
            }

            // memo_required is false both for an empty memo and when the form sends no memo at
            // all, and both cases get the error background.
            if (!memoField) {
                etMemo.setBackgroundResource(R.drawable.bg_wallet_error_field_default)
            } else etMemo.setBackgroundResource(R.drawable.bg_wallet_pro_filter_trx_type)

        // Without coinData the button is always disabled.
        btnNext.isEnabled = activity.coinData?.let {
                val amountNotZero = amountField && binding.etAmount.text.toString().isNotEmpty()

                // True when the coin's groupNetwork is null or empty; only in that case is a
                // selected network not required.
                val isWalletNotEmpty = it.groupNetwork.isNullOrEmpty()

                when (activity.methodWd) {
                    "address" -> {
                        // Direct withdrawals skip the saved-label check, while the non-direct
                        // branch below also requires label_address_crypto.
                        if (activity.directWd) {
                            if (isWalletNotEmpty) {
                                if (activity.memoRequired == true) {
                                    amountField && addressField && memoField
                                } else {
                                    amountField && addressField
                                }
                            } else {
                                if (activity.memoRequired == true) {
                                    amountField && addressField && selectedNetwork && memoField
                                } else {
                                    amountField && addressField && selectedNetwork
                                }
                            }
                        } else {
                            if (isWalletNotEmpty) {
                                if (activity.memoRequired == true) {
                                    amountField && labelAddressCrypto && addressField && memoField
                                } else {
                                    amountField && labelAddressCrypto && addressField
                                }
                            } else {
                                if (activity.memoRequired == true) {
                                    amountField && labelAddressCrypto && addressField && selectedNetwork && memoField
                                } else {
                                    amountField && labelAddressCrypto && addressField && selectedNetwork
                                }
                            }
                        }

                    }

                    else -> {
                        // Any method other than address needs a valid amount, a non-empty
                        // recipient and an address check that marked the recipient internal ("1").
                        amountField && addressField && (activity.isInternalAddress == "1")
                    }
                }
            } ?: false

        }

    }
}
