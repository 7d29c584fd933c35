/*
 * Click handler on the financial step that opens a list of the fragment's trading budget items. It
 * records the active field and starts a duration timer before the dialog shows. It wires
 * MonthlyBudgetSelector for the pick and FinancialIncomeDismissListener for dismissal.
 */
package app.kyc.form2

import analytics.Analytics
import android.view.View
import app.dialog.ItemListDialog
import app.screenstate.ScreenAction
import id.co.alrozo.feature.kyc.ui.steptwo.FinancialFragment
import id.co.alrozo.kyc.R
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class FinancialBudgetClick(
    private val fragment: FinancialFragment
) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(v: View) {
        fragment.currentField = ScreenAction.TradingBudget
        Analytics.startTimer("ma_kyc_financial_monthly_trading_budget_duration")

        val dialog = ItemListDialog()
        dialog.title = fragment.getHostContext()
            .getString(R.string.kyc_financial_monthly_trading_budget)
        dialog.items = fragment.tradingBudgetItems
        dialog.listener = MonthlyBudgetSelector(fragment)
        dialog.style = "GENERAL"
        dialog.selectedPosition = -1
        dialog.selectedItem = null
        dialog.dismissListener = FinancialIncomeDismissListener(fragment, 1)
        dialog.maxHeightPx = null
        dialog.showSearch = false
        // The TRADING_BUDGET tag names this dialog inside childFragmentManager, so it can be
        // looked up with findFragmentByTag.
        dialog.show(fragment.childFragmentManager, "TRADING_BUDGET")
    }
}
