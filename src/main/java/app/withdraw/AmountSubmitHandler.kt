/*
 * Validates the withdrawal amount when the submit view is tapped, then either shows a blocking
 * dialog or starts the bank check. It reads amount state left in the activity by AmountTextWatcher
 * or NominalSelectionHandler. It also reads the limits and fee rules that WithdrawDataHandler
 * copied from the config, so that config must have arrived first.
 */
package app.withdraw

import android.view.Gravity
import android.view.View
import app.main2.ViewModelResult
import app.util.formatRupiah
import app.util.parseWholeRupiah
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.feature.fund.wd.idr.ui.WithdrawActivity
import id.co.alrozo.R as AppR
import id.co.alrozo.wd_idr.R as WdIdrR

class AmountSubmitHandler(private val activity: WithdrawActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        // unusedText holds the digits-only amount, so a tap with nothing entered or picked is
        // ignored.
        val amountRaw = activity.unusedText ?: return
        val amount = java.lang.Double.parseDouble(amountRaw)
        val activeBalance = activity.activeBalanceText?.parseWholeRupiah()?.toDouble() ?: 0.0
        // Fee of the first active rule whose range contains the amount
        val rule = activity.items.firstOrNull { item ->
            item.hasAllValues() && amount >= (item.minFee?.toDoubleOrNull() ?: 0.0) && amount <= (item.maxFee?.toDoubleOrNull()
                ?: 0.0)
        }
        // Rule bounds are inclusive and a missing bound counts as 0. Example: a rule with minFee
        // 10000, maxFee 50000 and fee 2500 matches an amount of 20000, so maxAmount becomes 2500.
        // With no matching rule it becomes null.
        activity.maxAmount = rule?.fee?.toDoubleOrNull()
        // When pendingFlag is set, the balance must also cover minAmount and the matched fee. For
        // example, 500 + 2500 + 20000 = 23000 is compared with the active balance instead of
        // 20000.
        val amountToCheck = if (activity.pendingFlag == true) {
            (activity.minAmount?.toDouble()
                ?: 0.0) + (activity.maxAmount?.toDouble() ?: 0.0) + amount
        } else {
            amount
        }
        // The checks run in order and the first failure wins: first the daily limit held in
        // availableBalance, then minimumNominal, then the active balance.
        val (title, message, isValid) = when {
            amount > activity.availableBalance -> Triple(
                activity.resources.getString(
                    WdIdrR.string.limit_per_day_title
                ),
                activity.resources.getString(
                    WdIdrR.string.limit_per_day_message,
                    activity.availableBalance.toString().formatRupiah(null)
                ),
                false
            )

            amount < activity.minimumNominal -> Triple(
                activity.resources.getString(
                    WdIdrR.string.minimum_withdraw_title
                ),
                activity.resources.getString(
                    WdIdrR.string.minimum_withdraw_message,
                    activity.minimumNominal.toString().formatRupiah(null)
                ),
                false
            )

            amountToCheck > activeBalance -> Triple(
                activity.resources.getString(
                    WdIdrR.string.not_enough_balance_title
                ),
                activity.resources.getString(WdIdrR.string.not_enough_balance_message),
                false
            )

            else -> Triple("", "", true)
        }
        // The dialog's single button has a callback that does nothing, so the entered amount stays
        // for the user to adjust.
        if (!isValid) {
            ActionDialog().apply {
                dialogType = DialogType(
                    dialogType = 5,
                    title = title,
                    description = TextType(
                        text = message,
                        textColor = AppR.attr.design_system_dark_graylish_blue,
                        alignment = Gravity.CENTER
                    ),
                    buttons = arrayListOf(
                        ButtonType(
                            AppR.style.ButtonPrimaryMatchWidth_Small,
                            this@AmountSubmitHandler.activity.resources.getString(WdIdrR.string.adjust_amount),
                            NoOpCallback()
                        )
                    ),
                    resImage = 2131231757
                )
                gravity = Gravity.CENTER
                onDismissListener = null
                onActionClick = null
            }.show(activity.supportFragmentManager, "")
        }
        if (isValid) {
            val accountId = activity.accountId
            // Without an account id, a valid amount does nothing. Otherwise the loading state is
            // posted before the repository call, and the result reaches the view model through
            // WithdrawCallback.
            if (accountId != null) {
                val viewModel = activity.viewModel
                viewModel.bankLiveData.postValue(ViewModelResult(errorMessage = null, isLoading = true))
                viewModel.repository.checkBank(accountId, amountRaw, WithdrawCallback(viewModel))
            }
        }
    }
}
