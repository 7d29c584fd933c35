/*
 * Keeps the setup screen's amount state in step with the amount field. On each text change it
 * restyles the option items while the field has focus, refreshes the min/max hint when the value
 * is zero, stores the value and re-checks the next button; the before and after callbacks do
 * nothing.
 */
package app.dca.setup

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaFragment
import app.ui.binding2.SetupDcaBinding

class AmountTextWatcher(private val fragment: SetupDcaFragment) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if ((fragment.binding as SetupDcaBinding).amountInput.isFocused) {
            fragment.viewModel.options?.let { (fragment.binding as SetupDcaBinding).optionsView.styleItems(it.filterNotNull()) }
        }
        val value = app.util.SharedHelpers.parseWholeRupiah(s.toString()).toString()
        // On a zero value the hint is rebuilt from amountConfig, whose bounds may be null.
        if (value == "0") {
            fragment.updateAmountHint(
                fragment.viewModel.amountConfig?.minimum,
                fragment.viewModel.amountConfig?.maximum,
            )
        }
        fragment.viewModel.monthlyInvestment = value
        fragment.updateNextButtonState()
    }

    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
}
