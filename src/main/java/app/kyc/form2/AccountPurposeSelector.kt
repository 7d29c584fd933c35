package app.kyc.form2

import analytics.Analytics
import app.api4.GeneralModel2
import app.listeners.ResponseCallback
import app.screenstate.ScreenAction
import id.co.alrozo.feature.kyc.ui.steptwo.FinancialFragment

class AccountPurposeSelector(
    private val fragment: FinancialFragment
) : ResponseCallback {

    /**
     * Runs when an account purpose is picked from the list.
     */
    override fun onResponse(value: GeneralModel2) {
        // Returning to Idle and ending this timer pairs with the start in
        // AccountPurposeClickListener.
        fragment.currentField = ScreenAction.Idle
        Analytics.logDurationEnd("ma_kyc_financial_account_purpose_duration")

        fragment.binding.inputTwo.setText(value.name)
        // The form is updated before checkCompletion so the new purpose is counted.
        fragment.financialViewModel.formData.updateFinancial(
            accountPurposeId = value.id,
            accountPurpose = value.name,
            context = fragment.requireContext()
        )
        fragment.financialViewModel.checkCompletion(fragment.requireContext())
    }
}
