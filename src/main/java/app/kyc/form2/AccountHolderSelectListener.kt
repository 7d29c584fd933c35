/*
 * Handles an account holder pick: it resets the active field and stops the timer that
 * AccountHolderClick started. It then shows the name, saves the id and name through the financial
 * singleton and rechecks completeness.
 */
package app.kyc.form2

import analytics.Analytics
import app.listeners.ResponseCallback
import app.model.GeneralModel
import app.screenstate.ScreenAction
import id.co.alrozo.feature.kyc.ui.steptwo.FinancialFragment

class AccountHolderSelectListener(
    private val fragment: FinancialFragment
) : ResponseCallback {

    override fun onResponse(data: GeneralModel) {
        fragment.currentField = ScreenAction.Idle
        Analytics.stopTimer("ma_kyc_financial_account_holder_duration")
        fragment.binding!!.etAccountHolder.setText(data.name)
        val viewModel = fragment.financialViewModel
        // The id and name fill the ninth and tenth of the thirteen positional arguments after the
        // context; every other one is null.
        viewModel.singleton.saveFinancial(
            fragment.requireContext(),
            null, null, null, null, null, null, null, null, data.id, data.name, null, null, null
        )
        viewModel.checkingComplete(fragment.requireContext())
    }
}
