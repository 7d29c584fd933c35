/*
 * Handles clicks on the source-of-funds field: it marks the fragment's current field, starts a
 * duration trace, then shows an ItemListDialog of the fragment's sourceOfFundOptions. A picked
 * item goes to FinancialSourceFundListener, which stops the same trace, so the trace runs from the
 * tap to the choice.
 */
package app.kyc.form2

import android.view.View
import app.analytics.Analytics
import app.dialog.ItemListDialog
import app.screenstate.ScreenAction
import id.co.alrozo.feature.kyc.ui.steptwo.FinancialFragment
import id.co.alrozo.kyc.R

class FinancialSourceClickHandler(private val fragment: FinancialFragment) : (View) -> Unit {
    override fun invoke(view: View) {

        fragment.currentField = ScreenAction.ActionUpsilon

        Analytics.startDurationTrace("ma_kyc_financial_source_of_funds_duration")

        val message = fragment.mContext.getString(R.string.kyc_financial_source_fund)

        val dialog = ItemListDialog()
        dialog.title = message
        dialog.items = fragment.sourceOfFundOptions
        dialog.onItemSelected = FinancialSourceFundListener(fragment)
        dialog.listType = "GENERAL"
        // The dialog always opens at position -1 with no selected item, whatever the field
        // currently shows.
        dialog.selectedPosition = -1
        dialog.selectedItem = null
        dialog.onDismiss = FinancialFundsDismissListener(fragment, 0)
        dialog.searchHint = null
        dialog.isSearchable = false
        // The tag names this dialog within the fragment's child fragment manager.
        dialog.show(fragment.childFragmentManager, "SOURCE_FUND")

    }

}
