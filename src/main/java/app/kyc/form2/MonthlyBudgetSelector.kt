/*
 * Handles the item picked in the monthly trading budget dialog. It returns the fragment to idle,
 * ends the budget duration log, and puts the choice's name into the trading budget field.
 */
package app.kyc.form2

import app.kycform.saveFinancialData
import analytics.Analytics
import app.kycform.saveFinancialData
import app.api4.GeneralModel2
import app.kycform.saveFinancialData
import app.listeners.ResponseCallback
import app.kycform.saveFinancialData
import app.screenstate.ScreenAction
import app.kycform.saveFinancialData
import id.co.alrozo.feature.kyc.ui.steptwo.FinancialFragment

class MonthlyBudgetSelector(
    private val fragment: FinancialFragment
) : ResponseCallback {

    override fun onResponse(value: GeneralModel2) {
        fragment.currentField = ScreenAction.Idle
        Analytics.logDurationEnd("ma_kyc_financial_monthly_trading_budget_duration")
        fragment.binding.etTradingBudget.setText(value.name)
        // Only the trading budget id and name are passed here.
        fragment.financialViewModel.singleton.saveFinancialData(
            tradingBudgetId = value.id,
            tradingBudget = value.name,
            context = fragment.requireContext()
        )
        // Completion is checked again after the save, once the budget value has been stored.
        fragment.financialViewModel.checkCompletion(fragment.requireContext())
    }
}
