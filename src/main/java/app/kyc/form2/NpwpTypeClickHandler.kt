/*
 * Opens the NPWP type picker on click. It sets the fragment's step, logs a timing event and shows
 * an ItemListDialog built from npwpOptions. A selection goes to NpwpTypeSelectListener and a
 * dismissal goes to KycDismissListener.
 */
package app.kyc.form2

import analytics.Analytics
import android.view.View
import app.dialog.ItemListDialog
import app.screenstate.ScreenAction
import id.co.alrozo.feature.kyc.ui.steptwo.FinancialFragment
import id.co.alrozo.kyc.R
import databinding.FragmentFinancialBinding

class NpwpTypeClickHandler(
    private val binder: FragmentFinancialBinding,
    private val fragment: FinancialFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.step = ScreenAction.NpwpType; Analytics.trackEvent("ma_kyc_financial_npwp_type_duration")
        val title = fragment.hostContext.getString(R.string.kyc_financial_npwp_title)
        val dialog = ItemListDialog()
        dialog.message = title
        dialog.items = fragment.npwpOptions
        // The listener gets the binding so it can write the chosen type back into the form.
        dialog.listener = NpwpTypeSelectListener(binder, fragment)
        dialog.type = "GENERAL"
        dialog.selectedIndex = -1
        dialog.description = null
        dialog.dismissListener = KycDismissListener(fragment, 1)
        dialog.searchHint = null
        dialog.isSearchable = false
        // The dialog is shown in the fragment's child manager under the tag "NPWP_TYPE".
        dialog.show(fragment.childFragmentManager, "NPWP_TYPE")
    }
}
