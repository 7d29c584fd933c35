/*
 * Handles clicks on the yearly-income field: it marks the fragment's current field, starts a
 * duration trace, then shows an ItemListDialog of the fragment's incomeOptions. A picked item goes
 * to FinancialIncomeSelectListener, which stops the same trace, so the trace runs from the tap to
 * the choice.
 */
package app.kyc.form2

import android.view.View
import app.analytics.Analytics
import app.dialog.ItemListDialog
import app.screenstate.ScreenAction
import id.co.alrozo.feature.kyc.ui.steptwo.FinancialFragment
import id.co.alrozo.kyc.R

class FinancialIncomeClickHandler(private val fragment: FinancialFragment) : (View) -> Unit {
    override fun invoke(view: View) {

        fragment.currentField = ScreenAction.ActionChi

        Analytics.startDurationTrace("ma_kyc_financial_income_per_year_duration")

        val message = fragment.mContext.getString(R.string.kcy_financial_income)

        val dialog = ItemListDialog()
        dialog.title = message
        dialog.items = fragment.incomeOptions
        dialog.onItemSelected = FinancialIncomeSelectListener(fragment)
        dialog.listType = "GENERAL"
        // The dialog always opens at position -1 with no selected item, whatever the field
        // currently shows.
        dialog.selectedPosition = -1
        dialog.selectedItem = null
        dialog.onDismiss = FinancialIncomeDismissListener(fragment, 0)
        dialog.searchHint = null
        dialog.isSearchable = false
        // The tag names this dialog within the fragment's child fragment manager.
        dialog.show(fragment.childFragmentManager, "YEARLY_INCOME")

    }

}
