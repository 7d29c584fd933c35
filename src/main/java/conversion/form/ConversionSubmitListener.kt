/*
 * Validates the entered amount on click, then either stops with feedback or proceeds to
 * ConversionActivity.confirmConversion. Empty or unparsable text counts as zero. The amount is
 * then checked in order against the balance, the minimum and the maximum of the current direction.
 * Type 101 uses IdrBalance, mMinIdr and mMaxIdr, and any other type uses UsdtBalance, mMinUsdt and
 * mMaxUsdt. The first failing check decides the feedback, so an amount above both the balance and
 * the maximum reports only the balance.
 */
package conversion.form

import android.view.View
import app.dialog.ActionDialog
import app.ui.common.formatToIdr
import app.ui.common.formatToUsd
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.conversion.R
import id.co.alrozo.usstock.conversion.ui.conversion.form.ConversionActivity
import toast.showToast

class ConversionSubmitListener(
    private val activity: ConversionActivity
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        with(activity) {
            if (mCurrencyType == 101) {
                // Example: text "abc" or "" gives 0.0, which passes the balance check and then
                // fails the minimum unless mMinIdr is zero or below.
                val amount = if (mAmount.isNotEmpty()) mAmount.toDoubleOrNull() ?: 0.0 else 0.0
                // An IDR shortfall opens a dialog with a single deposit button instead of a toast,
                // and that button carries an InsufficientBalanceHandler.
                if (amount > IdrBalance.toDouble()) {
                    with(this) {
                        val title = resources.getString(R.string.conversion_form_insufficient_balance)
                        val message = resources.getString(R.string.conversion_from_insufficient_balance_desc)
                        val content = TextType(message, id.co.alrozo.R.attr.design_system_dark_graylish_blue, 3)
                        val primaryText = resources.getString(R.string.conversion_form_deposit_now)
                        val buttons = listOf(
                            ButtonType(
                                id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small,
                                primaryText,
                                InsufficientBalanceHandler(this)
                            )
                        )
                        val dialogModel = DialogType(type = 3, title = title, content = content, buttons = buttons)
                        val dialog = ActionDialog()
                        dialog.model = dialogModel
                        // Shown at the bottom of the screen
                        dialog.gravity = 80
                        // No dismiss or cancel listener is attached, so closing the dialog
                        // triggers nothing further here.
                        dialog.dismissListener = null
                        dialog.cancelListener = null
                        dialog.show(supportFragmentManager, "insufficient_balance")
                    }

                } else if (amount < mMinIdr) {
                    with(this) {
                        // The Long limit is formatted with formatToIdr and prefixed with Rp before
                        // it fills the string resource.
                        showToast(
                            resources.getString(
                                R.string.conversion_form_validation_idr_to_usdt_min,
                                "Rp${mMinIdr.toString().formatToIdr()}"
                            ),
                            102
                        )
                    }

                } else if (amount > mMaxIdr) {
                    with(this) {
                        showToast(
                            resources.getString(
                                R.string.conversion_form_validation_idr_to_usdt_max,
                                "Rp${mMaxIdr.toString().formatToIdr()}"
                            ),
                            102
                        )
                    }
                } else {
                    // Only an amount within the balance and both limits reaches confirmation.
                    ConversionActivity.confirmConversion(this)
                }

            } else {
                val amount = if (mAmount.isNotEmpty()) mAmount.toDoubleOrNull() ?: 0.0 else 0.0

                // A USDT shortfall shows only a toast, reusing the IDR dialog's description
                // string.
                if (amount > UsdtBalance.toDouble()) {
                    with(this) {
                        showToast(resources.getString(R.string.conversion_from_insufficient_balance_desc), 102)
                    }
                } else if (amount < mMinUsdt) {
                    with(this) {
                        // The limits here are Doubles, so toString gives text such as 10.0 before
                        // formatToUsd runs; the first $ stays literal, in front of the formatted
                        // value.
                        showToast(
                            resources.getString(
                                R.string.conversion_form_validation_usdt_to_idr_min,
                                "$${mMinUsdt.toString().formatToUsd()}"
                            ),
                            102
                        )
                    }
                } else if (amount > mMaxUsdt) {
                    with(this) {
                        showToast(
                            resources.getString(
                                R.string.conversion_form_validation_usdt_to_idr_max,
                                "$${mMaxUsdt.toString().formatToUsd()}"
                            ),
                            102
                        )
                    }
                } else {
                    ConversionActivity.confirmConversion(this)
                }
            }
        }
    }
}
